// Stand-in for AMap 3D map SDK (com.amap.api.maps, not usable here: native GL map): records the
// user's answer to the map privacy notice.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    private static boolean privacyContained;
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
