// Stand-in for the UMeng share SDK's UMShareAPI: WeChat counts as installed, and getPlatformInfo
// answers on the main thread with a stand-in WeChat profile, a new stand-in user (fresh ids) at each call.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * The config is ignored here; UMeng applies it.
     */
    public void setShareConfig(UMShareConfig config) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        // This stub always answers true, unlike UMeng's UMShareAPI, which reports whether the
        // platform's app is installed.
        return true;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String id = UUID.randomUUID().toString().replace("-", "");
        final Map<String, String> map = new HashMap<>();
        map.put("accessToken", "token_" + id);
        map.put("openid", "openid_" + id.substring(0, 16));
        map.put("unionid", "unionid_" + id.substring(16));
        map.put("screen_name", "微信用户");
        map.put("gender", "男");
        map.put("city", "深圳");
        map.put("province", "广东");
        map.put("country", "中国");
        map.put("profile_image_url", System.getProperty("tempsteward.server", "http://www.app-server.example:8080/")
                + "wx/avatar_" + id.substring(0, 8) + ".png");
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, 0, map);
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
