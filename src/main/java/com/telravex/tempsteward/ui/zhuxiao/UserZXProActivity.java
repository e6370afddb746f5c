/*
 * Shows the deregistration agreement in a WebView. The page address is the server base from the
 * tempsteward.server system property, or a built-in default, followed by a fixed page path. The
 * back icon closes the screen.
 */
package com.telravex.tempsteward.ui.zhuxiao;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;

public class UserZXProActivity extends BaseActivity {

    @BindView(R.id.user_zx_web)
    WebView user_zx_web;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_z_x_pro);
        ButterKnife.bind(this);
        toolbarTitleTv.setText("注销协议");
        user_zx_web.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        user_zx_web.setWebViewClient(new WebViewClient());
        // JavaScript is enabled so the agreement page can run its scripts.
        user_zx_web.getSettings().setJavaScriptEnabled(true);
        user_zx_web.loadUrl(System.getProperty("tempsteward.server", "http://www.docs-host.example:8080/") + "FS/header/zhuxiao/index.html");
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
