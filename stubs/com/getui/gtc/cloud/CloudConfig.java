// Stand-in for Getui common component gtc (com.getui.gtc, not served): the configuration the SDK
// gets from Getui's servers. No server is reachable, so nothing is known and nothing changes:
// listeners are never called.
package com.getui.gtc.cloud;

import java.util.HashMap;
import java.util.Map;

public class CloudConfig {
    /** Registers the listener and returns the configuration known now. */
    public static Map<String, String> addListener(CloudConfigListener listener) {
        return new HashMap<>();
    }
}
