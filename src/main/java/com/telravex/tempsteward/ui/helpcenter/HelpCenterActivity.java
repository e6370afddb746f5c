/*
 * Presents the help-center menu. Five ItemGroup rows each open a guide, FAQ or temperature-range
 * screen, or a dialog for calling customer service, and a back button closes the screen. onCreate
 * binds the views, registers this activity as every row's click listener and builds the call
 * dialog once, so onItemClick only has to show it. Rows are told apart by view id. The dialog's
 * call override opens the dialer filled with PHONE rather than placing the call directly.
 */
package com.telravex.tempsteward.ui.helpcenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.utils.AESOperator;
import com.telravex.tempsteward.utils.OkHttpUtils;
import com.telravex.tempsteward.widget.CallPhoneDialog;
import com.telravex.tempsteward.widget.ItemGroup;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HelpCenterActivity extends BaseActivity implements ItemGroup.OnItemClickListener {

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.new_user_guide_ig)
    ItemGroup newUserGuideIg;
    @BindView(R.id.use_guide_ig)
    ItemGroup useGuideIg;
    @BindView(R.id.common_question_ig)
    ItemGroup commonQuestionIg;
    @BindView(R.id.common_temp_scope_ig)
    ItemGroup commonTempScopeIg;
    @BindView(R.id.customer_service_ig)
    ItemGroup customerServiceIg;

    /**
     * Built once in initCallPhoneDialog and reused on every customer-service tap.
     */
    private CallPhoneDialog mCallPhoneDialog;
    private static final String PHONE = "4001234567";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
        toolbarTitleTv.setText("帮助中心");

        // All five rows share this activity as their listener, so onItemClick must handle each of
        // their ids. An id it does not list is ignored.
        newUserGuideIg.setOnItemClickListener(this);
        useGuideIg.setOnItemClickListener(this);
        commonQuestionIg.setOnItemClickListener(this);
        commonTempScopeIg.setOnItemClickListener(this);
        customerServiceIg.setOnItemClickListener(this);
        initCallPhoneDialog();
    }

    private void initCallPhoneDialog() {
        mCallPhoneDialog = new CallPhoneDialog(mContext) {
            @Override
            public void call() {
                // The dialog's own call handling runs first, and then the dialer is opened.
                super.call();
                // ACTION_DIAL only fills the dialer with tel: plus PHONE. The user still places
                // the call, so no call permission is needed for this intent.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PHONE));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        };
    }

    /**
     * Only back_iv is bound to this method, so the switch has a single case.
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view) {
        // Each row's id picks its target. GuideActivity is started without the is_first_in extra,
        // so leaving it simply returns here.
        switch (view.getId()) {
            case R.id.new_user_guide_ig:
                startActivity(new Intent(this, GuideActivity.class));
                break;
            case R.id.use_guide_ig:
                startActivity(new Intent(this, UseGuideActivity.class));
                break;
            case R.id.common_question_ig:
                startActivity(new Intent(this, CommonQuestionActivity.class));
                break;
            case R.id.common_temp_scope_ig:
                startActivity(new Intent(this, CommonTempScopeActivity.class));
                break;
            case R.id.customer_service_ig:
                //拨打电话
                mCallPhoneDialog.show();
                break;
        }
    }

    private void test() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", "123456");
        String content = new Gson().toJson(map);
        Log.i("tag", "content: " + content);

        String encrypt = "";
        try {
            encrypt = AESOperator.getInstance().encrypt(content);
            Log.i("tag", "encrypt: " + encrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.doPostRequest(System.getProperty("tempsteward.server", "http://192.168.2.150:8080/") + "FS/login/testss", encrypt, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("tag", "onFailure: " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.i("tag", "onResponse: " + response.toString());
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Log.i("tag", "onResponse: " + result);
                    try {
                        Log.i("tag", "decrypt: " + AESOperator.getInstance().decrypt(result));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


}
