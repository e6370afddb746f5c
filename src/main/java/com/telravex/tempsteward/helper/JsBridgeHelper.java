/*
 * Prepares a BridgeWebView for the given page and then loads it, so callers need only this one
 * call. The settings are applied before loadUrl so the first load already uses them.
 */
package com.telravex.tempsteward.helper;

import android.content.Context;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.telravex.tempsteward.ui.webview.MyWebViewClient;

public class JsBridgeHelper {
    public static void init(Context context, BridgeWebView bridgeWebView,String url){
        bridgeWebView.setDefaultHandler(new DefaultHandler());
        bridgeWebView.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
        bridgeWebView.setWebChromeClient(new WebChromeClient());

        bridgeWebView.getSettings().setJavaScriptEnabled(true); // 开启JavaScript
        bridgeWebView.getSettings().setDomStorageEnabled(true); // 开启DOM
        bridgeWebView.setWebViewClient(new MyWebViewClient(context, bridgeWebView));
        WebSettings webSetting = bridgeWebView.getSettings();
        // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setSupportZoom(true);
        // Built-in zoom controls take effect only together with setSupportZoom(true) above.
        webSetting.setBuiltInZoomControls(true);
        //设置网络图片是否加载 true是不加载，false是加载
        webSetting.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21. Compatibility mode lets a secure page load
        // some insecure content, such as images.
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        bridgeWebView.loadUrl(url);
    }
}
