/*
 * Opens the consultation web page for one account. It titles the toolbar, makes the back image
 * call finish(), turns on JavaScript and DOM storage, and loads URLConstant.URL_ZHINENG_WENYAO
 * with "&accountId=" and the extra appended.
 */
package com.telravex.tempsteward.ui.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.constant.URLConstant;

/**
 * Intelligent consultation page, opened for the account in extra "accountId".
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        ((TextView) findViewById(R.id.toolbar_title_tv)).setText("智能问诊");
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The id is appended without encoding, and a missing extra becomes the text "null". The
        // leading '&' requires the constant to already contain a query string.
        webView.loadUrl(URLConstant.URL_ZHINENG_WENYAO + "&accountId=" + getIntent().getStringExtra("accountId"));
    }
}
