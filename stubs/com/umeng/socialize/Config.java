// Stand-in for UMeng share SDK (com.umeng.socialize, not served): global share switches.
package com.umeng.socialize;

public class Config {
    /** Mini-program shares go to the test build of the mini program. */
    public static boolean miniTest;

    public static void setMiniTest() {
        miniTest = true;
    }
}
