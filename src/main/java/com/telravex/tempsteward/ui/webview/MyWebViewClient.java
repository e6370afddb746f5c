package com.telravex.tempsteward.ui.webview;

import android.content.Context;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * The bridge's WebViewClient, for pages set up by JsBridgeHelper.
 */
public class MyWebViewClient extends BridgeWebViewClient {

    public MyWebViewClient(Context context, BridgeWebView webView) {
        super(webView);
    }
}
