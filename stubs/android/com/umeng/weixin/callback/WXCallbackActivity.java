// Stand-in for the UMeng WeChat callback page (the base of the app's wxapi.WXEntryActivity).
package com.umeng.weixin.callback;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
