// Stand-in for Getui common component gtc (com.getui.gtc, not served): told whether the push
// plug-in loaded.
package com.getui.gtc.plugin;

public interface PluginLoadCallback {
    void onLoaded(boolean loaded);
}
