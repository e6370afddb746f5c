/*
 * Shows the privacy policy page: it titles the toolbar, makes the back image finish the activity
 * and loads URLConstant.URL_AGREEMENT in a WebView.
 */
package com.telravex.tempsteward.ui.xieyi;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.constant.URLConstant;

/**
 * Privacy agreement page.
 */
public class PriProActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        ((TextView) findViewById(R.id.toolbar_title_tv)).setText("隐私政策");
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps followed links inside this WebView; JavaScript stays at the
        // WebView default, which is off.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(URLConstant.URL_AGREEMENT);
    }
}
