// Stand-in for Getui common component gtc (com.getui.gtc, not served): told when the cloud
// configuration changes.
package com.getui.gtc.cloud;

import java.util.Map;

public interface CloudConfigListener {
    void onFailed(String errMsg);

    void onUpdated(Map<String, String> modifyDeviceIdMapInfo, Map<String, String> modifyCfgMapInfo);
}
