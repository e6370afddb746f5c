// Stand-in for the UMeng share SDK's UMShareConfig: the option is accepted and not used.
package com.umeng.socialize;

public class UMShareConfig {
    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
