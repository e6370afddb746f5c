/*
 * Shows the customer notice in a JsBridge web view and only lets the user move on to editing
 * insurance info while an agree checkbox is ticked. The insureId received from the caller is never
 * used here; it is only carried forward. Agreeing starts InsureInfoEditActivity with it and closes
 * this screen, while decline and back just close. Tapping the checkbox flips agreed, which starts
 * true, and updates the icon, the button background and the button's enabled state together.
 */
package com.telravex.tempsteward.ui.insureprotocol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.helper.JsBridgeHelper;
import com.telravex.tempsteward.ui.insureinfoedit.InsureInfoEditActivity;

/**
 * 保险协议
 */
public class InsuranceProtocolActivity extends BaseActivity {
    /**
     * tool title
     */
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    /**
     * webView
     */
    @BindView(R.id.webView)
    BridgeWebView bridgeWebView;
    /**
     * check
     */
    @BindView(R.id.check_iv)
    ImageView checkIv;
    /**
     * agree Btn
     */
    @BindView(R.id.agree_btn)
    Button agreeBtn;
    /**
     * 默认同意协议
     */
    private boolean agreed = true;
    /**
     * 保险id
     */
    private String insuredId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_protocol);
        ButterKnife.bind(this);
        // Stored only to pass on under the same "insureId" key when the user agrees.
        insuredId = getIntent().getStringExtra("insureId");
        toolbarTitleTv.setText("《客户告知书》");
        // The page address is the tempsteward.server system property, or the built-in default when
        // it is unset, followed by the agreement page path. JsBridgeHelper sets up the bridge web
        // view with that address.
        JsBridgeHelper.init(mContext, bridgeWebView, System.getProperty("tempsteward.server", "http://www.health-app.example:8080/") + "FS/agreement/agreement.html");
    }


    @OnClick({R.id.agree_btn, R.id.decline_btn, R.id.back_iv, R.id.check_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agree_btn:
                Intent intent = new Intent(InsuranceProtocolActivity.this, InsureInfoEditActivity.class);
                intent.putExtra("insureId", insuredId);
                startActivity(intent);
                // Finishing after the start means going back from the edit screen does not return
                // to this notice.
                finish();
                break;
            case R.id.decline_btn:
                finish();
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.check_iv:
                // Unticking disables the agree button instead of checking on click, so the
                // agree_btn case can assume the box is ticked.
                agreed = !agreed;
                if (agreed) {
                    checkIv.setImageResource(R.drawable.tyxy);
                    agreeBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_validate));
                    agreeBtn.setEnabled(true);
                } else {
                    checkIv.setImageResource(R.drawable.btyxy);
                    agreeBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_invalidate));
                    agreeBtn.setEnabled(false);
                }
                break;
        }
    }
}
