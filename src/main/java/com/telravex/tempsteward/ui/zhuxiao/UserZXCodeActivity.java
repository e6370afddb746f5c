/*
 * Verification step of account deregistration. It reads the stored phone from the config
 * preferences, shows it masked, and drives a two-stage button whose own label holds the state. The
 * first press requests an SMS code, starts a 60-second countdown and relabels the button; later
 * presses submit the code typed into VerifyCodeView. The resend link works only after the first
 * request and once the countdown has ended. Results come back through the IZxView and ISureZxView
 * callbacks, and success opens LoginActivity in a fresh task.
 */
package com.telravex.tempsteward.ui.zhuxiao;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.SurezxBean;
import com.telravex.tempsteward.bean.ZxGetCodeBean;
import com.telravex.tempsteward.ui.login.LoginActivity;
import com.telravex.tempsteward.utils.ToastUtils;

public class UserZXCodeActivity extends BaseActivity implements IZxView, ISureZxView {
    @BindView(R.id.zx_getcode_phone)
    TextView zx_getcode_phone;
    @BindView(R.id.zx_getcode_btn)
    Button zx_getcode_btn;
    @BindView(R.id.zx_re_getcode)
    TextView zx_re_getcode;
    private String phone;
    private ZXCodePresenter zxCodePresenter;
    private SureZxPresenter sureZxPresenter;
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    /**
     * Seconds left before a resend is allowed; the handler counts it down, and a resend resets it
     * to 60.
     */
    int secondsLeft = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_z_x_code);
        ButterKnife.bind(this);
        toolbarTitleTv.setText("验证手机");
        SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        phone = sp.getString("phone", "");
        zx_getcode_phone.setText("" + phone);
        String shownPhone = zx_getcode_phone.getText().toString().trim();
        // Masks the middle four digits, e.g. "13812345678" becomes "138****5678"; a shorter value
        // is shown as it is.
        String maskedPhone = shownPhone.length() < 7 ? shownPhone : shownPhone.substring(0, 3) + "****" + shownPhone.substring(7, shownPhone.length());
        zx_getcode_phone.setText(maskedPhone);
        zxCodePresenter = new ZXCodePresenter(mContext, UserZXCodeActivity.this);
        sureZxPresenter = new SureZxPresenter(mContext, UserZXCodeActivity.this);
        verifyCodeView = findViewById(R.id.verify_code_view);
    }

    @OnClick({R.id.back_iv, R.id.zx_getcode_btn, R.id.zx_re_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.zx_getcode_btn:
                zx_getcode_btn.setBackgroundResource(R.drawable.sure_green);
                zx_getcode_btn.setTextColor(Color.WHITE);
                String s = zx_getcode_btn.getText().toString().trim();
                // The label text is compared literally, so changing these strings in one place
                // without the other breaks the two-stage flow.
                if (s.equals("获取短信验证码")) {
                    // The first tick is posted a second later, so the label first shows 59 s; the
                    // countdown starts whether or not the code request succeeds.
                    handler.sendEmptyMessageDelayed(0, 1000);
                    zxCodePresenter.getZXCode(phone);
                    zx_getcode_btn.setText("确认");
                } else {
                    String code = verifyCodeView.getEditContent();
                    sureZxPresenter.Surezx(phone, code, "2");
                }
                break;
            case R.id.zx_re_getcode:
                String s1 = zx_getcode_btn.getText().toString().trim();
                if (s1.equals("获取短信验证码")) {
                    Toast.makeText(mContext, "请获取短信验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // The plain label appears only once the countdown has reached zero; while the
                    // countdown runs, the label carries a seconds suffix.
                    if (zx_re_getcode.getText().toString().trim().equals("重新获取")) {
                        secondsLeft = 60;
                        handler.sendEmptyMessageDelayed(0, 1000);
                        zxCodePresenter.getZXCode(phone);
                    } else {
                        Toast.makeText(mContext, secondsLeft + "s后重新获取", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the queued messages stops the countdown, so the handler no longer updates the
        // views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void sendZXCodeSuccess(ZxGetCodeBean zxGetCodeBean) {
        ToastUtils.showToast(mContext, "发送验证码成功");
    }

    @Override
    public void sendZXCodeFailure(String error) {
        ToastUtils.showToast(mContext, error);
    }

    @Override
    public void surezxsuccess(SurezxBean surezxBean) {
        ToastUtils.showToast(mContext, "注销成功");
        Intent intent = new Intent(this, LoginActivity.class);
        // These flags clear the existing task, so back from the login screen cannot return to the
        // deregistration screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void surezxError(String error) {
        ToastUtils.showToast(mContext, error);
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            secondsLeft--;
            // Starting from 60, the ticks show 59 down to 1 with a suffix and repost each time;
            // the sixtieth tick reaches 0, shows the plain resend label and stops reposting.
            if (secondsLeft <= 0) {
                zx_re_getcode.setText("重新获取");
            } else {
                zx_re_getcode.setText("重新获取（" + secondsLeft + "s）");
                handler.sendEmptyMessageDelayed(0, 1000);
            }

        }
    };
}
