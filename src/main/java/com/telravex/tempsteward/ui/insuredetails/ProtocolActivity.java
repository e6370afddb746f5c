/*
 * Displays the customer notice page inside a bridged web view, with a back button that closes the
 * screen.
 */
package com.telravex.tempsteward.ui.insuredetails;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.helper.JsBridgeHelper;

public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.webView)
    BridgeWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        ButterKnife.bind(this);
        toolbarTitleTv.setText("《客户告知书》");
        // The base address comes from the tempsteward.server system property, or else a built-in
        // default; the page path is appended directly, so the base must end with a slash.
        JsBridgeHelper.init(mContext, webView, System.getProperty("tempsteward.server", "http://www.clinic.example:8080/") + "FS/agreement/agreement.html");
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
