// Stand-in for the Tencent IM SDK (com.tencent.imsdk, not usable here: the served aar needs libImSDK.so and
// Tencent's servers): only the members this app calls.
package com.tencent.imsdk.friendship;

import java.util.ArrayList;
import java.util.List;

public class TIMFriend {
    private String identifier;
    private final List<String> groupNames = new ArrayList<>();

    public String getIdentifier() {
        return identifier;
    }

    public List<String> getGroupNames() {
        return groupNames;
    }
}
