/*
 * Second step of linking a phone number. It shows the number passed in the "phone" extra, requests
 * an SMS code for it through LoginPresenter, and submits the number plus the typed code through
 * BindPhonePresenter. The activity is the view for both presenters, and only the verify-code and
 * bind callbacks act; the login callbacks are left empty. The submit button stays disabled until
 * the code field holds exactly six characters that pass PatternUtils.verifyNumber. After a
 * successful bind it opens MainActivity and closes itself.
 */
package com.telravex.tempsteward.ui.bindphone;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.BindPhoneBean;
import com.telravex.tempsteward.bean.PhoneLoginBean;
import com.telravex.tempsteward.bean.VerifyCodeBean;
import com.telravex.tempsteward.bean.WXLoginBean;
import com.telravex.tempsteward.ui.login.ILoginView;
import com.telravex.tempsteward.ui.login.LoginPresenter;
import com.telravex.tempsteward.ui.main.MainActivity;
import com.telravex.tempsteward.utils.CountDownTimerUtils;
import com.telravex.tempsteward.utils.PatternUtils;
import com.telravex.tempsteward.utils.ToastUtils;
import com.telravex.tempsteward.widget.ClearEditText;

public class BindPhone2Activity extends BaseActivity implements TextWatcher, ILoginView, IBindPhoneView {

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.verify_code_edt)
    ClearEditText verifyCodeEdt;
    @BindView(R.id.get_verify_code_tv)
    TextView getVerifyCodeTv;
    @BindView(R.id.login_btn)
    Button loginBtn;

    /**
     * Number to bind, read once from the launching Intent and used for the hint text, the code
     * request and the bind call.
     */
    private String phone;
    /**
     * Drives the countdown on the get-code label; it is created in onCreate and cancelled in
     * onDestroy.
     */
    private CountDownTimerUtils countDownTimerUtils;
    private LoginPresenter mLoginPresenter;
    private BindPhonePresenter bindPhonePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone2);
        ButterKnife.bind(this);

        phone = getIntent().getStringExtra("phone");
        toolbarTitleTv.setText("关联手机号");
        verifyCodeEdt.addTextChangedListener(this);
        // The code field is empty on entry, so the button starts disabled.
        setBtnState(false);
        SpannableString spannableString = new SpannableString("验证码将发至" + phone);
        // Index 6 is the length of the fixed prefix 验证码将发至, so only the phone number part is
        // coloured.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4BB092")), 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneTv.setText(spannableString);

        // The arguments 60000 and 1000 are the total and the tick interval handed to the
        // countdown.
        countDownTimerUtils = new CountDownTimerUtils(getVerifyCodeTv, 60000, 1000);
        mLoginPresenter = new LoginPresenter(mContext, this);
        bindPhonePresenter = new BindPhonePresenter(mContext, this);
    }

    @OnClick({R.id.back_iv, R.id.get_verify_code_tv, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.get_verify_code_tv:
                // The countdown starts before the request is sent and keeps running even if
                // sending fails.
                countDownTimerUtils.start();
                mLoginPresenter.getVerifyCode(phone);
                break;
            case R.id.login_btn:
                // There is no length or digit check here; the button can only be clicked after
                // afterTextChanged has seen six digits.
                bindPhone();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimerUtils.cancel();
    }

    private void setBtnState(boolean enabled) {
        if (enabled) {
            loginBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_validate));
            loginBtn.setEnabled(true);
        } else {
            loginBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_invalidate));
            loginBtn.setEnabled(false);
        }
    }

    private void bindPhone() {
        String verifyCode = verifyCodeEdt.getText().toString();
        bindPhonePresenter.bindPhone(phone,  verifyCode);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after every edit. Non-numeric input shows a toast and disables the button.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String verifyCode = verifyCodeEdt.getText().toString();
        // This check runs before the length check, so a six-character code containing a non-digit
        // still leaves the button disabled.
        if (!PatternUtils.verifyNumber(verifyCode)) {
            ToastUtils.showToast(mContext, "只能输入数字");
            setBtnState(false);
            return;
        }
        // Only exactly six enables the button; five or seven characters both disable it.
        if (verifyCode.length() == 6) {
            setBtnState(true);
        } else {
            setBtnState(false);
        }
    }

    @Override
    public void sendVerifyCodeSuccess(VerifyCodeBean verifyCodeBean) {
        ToastUtils.showToast(mContext, "发送验证码成功");
    }

    @Override
    public void sendVerifyCodeFailure(String message) {

        ToastUtils.showToast(mContext, message);
    }

    /**
     * The login callbacks are required by ILoginView but do nothing here, since this screen only
     * calls getVerifyCode on LoginPresenter.
     */
    @Override
    public void loginSuccess(PhoneLoginBean mPhoneLoginBean) {

    }

    @Override
    public void loginError(String errorMessage) {

    }

    @Override
    public void wxLoginSuccess(WXLoginBean mWXLoginBean) {

    }

    @Override
    public void wxLoginError(String errorMessage) {

    }

    @Override
    public void bindPhoneSuccess(BindPhoneBean bindPhoneBean) {
        ToastUtils.showToast(mContext, "绑定手机号成功");
        // Opens MainActivity with is_login_to_main set to true, then finishes so that Back does
        // not return to this step.
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("is_login_to_main", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void bindPhoneFailure(String message) {
        // Receives either the fixed failure text or the observer's own message, as chosen by
        // BindPhonePresenter.
        ToastUtils.showToast(mContext, message);
    }
}
