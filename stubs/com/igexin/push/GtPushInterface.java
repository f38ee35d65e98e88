// Stand-in for Getui push SDK (com.igexin, not served): the push plug-in that the gtc
// PluginLoader hands the device info to.
package com.igexin.push;

import android.os.Bundle;

public interface GtPushInterface {
    boolean loadSdk(Bundle data);
}
