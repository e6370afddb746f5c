// Stand-in for the UMeng analytics SDK: nothing is recorded or sent.
package com.umeng.analytics;

public class MobclickAgent {
    public static void setDebugMode(boolean debug) {
    }

    public static void openActivityDurationTrack(boolean track) {
    }
}
