/*
 * Drives the login screen, offering phone-plus-code login and WeChat login, both gated on the
 * agreement checkbox. Phone login validates input, disables the button and asks LoginPresenter to
 * log in, then ends in checkIsFirstIn. WeChat login first obtains authorization through the shared
 * umShareAPI and passes the returned profile to LoginPresenter. On success it asks
 * IsBindPhonePresenter whether a phone is bound, then either goes to the bind-phone screen or ends
 * in checkIsFirstIn. checkIsFirstIn opens the guide on first launch or the main screen otherwise.
 * Both successful logins also upload the push device token.
 */
package com.telravex.tempsteward.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.app.MyApplication;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.IsBindPhoneBean;
import com.telravex.tempsteward.bean.PhoneLoginBean;
import com.telravex.tempsteward.bean.VerifyCodeBean;
import com.telravex.tempsteward.bean.WXLoginBean;
import com.telravex.tempsteward.ui.bindphone.BindPhoneActivity;
import com.telravex.tempsteward.ui.helpcenter.GuideActivity;
import com.telravex.tempsteward.ui.isbindphone.IIsBindPhoneView;
import com.telravex.tempsteward.ui.isbindphone.IsBindPhonePresenter;
import com.telravex.tempsteward.ui.main.MainActivity;
import com.telravex.tempsteward.ui.push.PushPresenter;
import com.telravex.tempsteward.ui.xieyi.PriProActivity;
import com.telravex.tempsteward.ui.xieyi.UserProActivity;
import com.telravex.tempsteward.utils.CountDownTimerUtils;
import com.telravex.tempsteward.utils.PatternUtils;
import com.telravex.tempsteward.utils.ToastUtils;
import com.telravex.tempsteward.widget.ClearEditText;

import java.util.Map;

public class LoginActivity extends BaseActivity implements ILoginView, IIsBindPhoneView, UMAuthListener {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.phone_edt)
    ClearEditText phoneEdt;
    @BindView(R.id.get_verify_code_tv)
    TextView getVerifyCodeTv;
    @BindView(R.id.verify_code_edt)
    ClearEditText verifyCodeEdt;
    @BindView(R.id.login_btn)
    Button loginBtn;
    /**
     * Read from the launching intent's is_first_in extra; decides whether a finished login opens
     * the guide or the main screen.
     */
    private boolean isFirstIn;
    private CountDownTimerUtils countDownTimerUtils;
    private LoginPresenter mLoginPresenter;
    private IsBindPhonePresenter mIsBindPhonePresenter;
    /**
     * Set from the WeChat profile in onComplete and forwarded to the bind-phone screen when the
     * account has no phone.
     */
    private String wxNickName;

    @BindView(R.id.pripro_id)
    TextView  pripro_id;
    @BindView(R.id.userpro_id)
    TextView  userpro_id;
    @BindView(R.id.login_check)
    CheckBox   login_check;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        isFirstIn = getIntent().getBooleanExtra("is_first_in",false);
        Log.i(TAG, "onCreate isFirstIn : "+isFirstIn);
        // Sixty seconds in one-second ticks, tied to the get-code text view.
        countDownTimerUtils = new CountDownTimerUtils(getVerifyCodeTv,60000,1000);
        mLoginPresenter = new LoginPresenter(mContext,this);
        mIsBindPhonePresenter = new IsBindPhonePresenter(mContext,this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer may already be null because loginSuccess cancels and releases it first.
        if(countDownTimerUtils!=null){
            countDownTimerUtils.cancel();
            countDownTimerUtils = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult:  requestCode "+requestCode+" resultCode "+resultCode);
        // Forwarding the result is what lets the WeChat authorization started in wxLogin reach the
        // UMAuthListener callbacks below.
        MyApplication.umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.get_verify_code_tv, R.id.login_btn, R.id.wx_login_tv ,R.id.pripro_id , R.id.userpro_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_verify_code_tv:
                String phone = phoneEdt.getText().toString().trim();
                if(phone.isEmpty()){
                    ToastUtils.showToast(mContext,"手机号不能为空");
                    return;
                }
                if(!PatternUtils.verifyPhone(phone)){
                    ToastUtils.showToast(mContext,"请输入正确的手机号码");
                    return;
                }
                // The countdown starts before the request is sent and is not reset if sending
                // fails.
                countDownTimerUtils.start();
                mLoginPresenter.getVerifyCode(phone);
                break;
            case R.id.login_btn:
                // Both login routes are blocked until the agreement box is ticked; the agreement
                // viewing links below are not.
                if(login_check.isChecked()){
                    login();
                }else{
                    Toast.makeText(this, "请阅读并同意《示例用户服务协议》和《隐私协议》", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.wx_login_tv:
                if(login_check.isChecked()){
                    wxLogin();
                }else{
                    Toast.makeText(this, "请阅读并同意《示例用户服务协议》和《隐私协议》", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.pripro_id:{
                Intent intent = new Intent(this, PriProActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.userpro_id:{
                Intent intent = new Intent(this, UserProActivity.class);
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    public void sendVerifyCodeSuccess(VerifyCodeBean result) {
        ToastUtils.showToast(mContext,"发送验证码成功");
    }

    @Override
    public void sendVerifyCodeFailure(String message) {
        ToastUtils.showToast(mContext,message);
    }

    @Override
    public void loginSuccess(PhoneLoginBean result) {
        // Uploads the device push token once login succeeds, before the timer is released and
        // navigation starts.
        new PushPresenter(mContext).uploadPushParams(MyApplication.mDeviceToken);
        if(countDownTimerUtils!=null){
            countDownTimerUtils.cancel();
            countDownTimerUtils = null;
        }
        ToastUtils.showToast(mContext,"登录成功");
        checkIsFirstIn();
    }

    @Override
    public void loginError(String message) {
        ToastUtils.showToast(mContext,message);
        // Re-enables the button that login() disabled so the user can retry; the text color set
        // there is left as is.
        loginBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_validate));
        loginBtn.setEnabled(true);
    }

    @Override
    public void wxLoginSuccess(WXLoginBean result) {
        ToastUtils.showToast(mContext,"微信登录成功");
        new PushPresenter(mContext).uploadPushParams(MyApplication.mDeviceToken);
        // WeChat login success alone does not open a screen; navigation waits for the bind-phone
        // check in getIsBindPhoneSuccess.
        mIsBindPhonePresenter.isBindPhone();
    }

    @Override
    public void wxLoginError(String message) {
        ToastUtils.showToast(mContext,message);
    }

    private void wxLogin() {
        // Authorization needs the WeChat client installed; without it the flow stops before any
        // request.
        if (!MyApplication.umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast(mContext,"还没有安装微信客户端");
            return;
        }
        //调用授权
        MyApplication.umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, this);
    }

    private void login() {
        String phone = phoneEdt.getText().toString().trim();
        String verifyCode = verifyCodeEdt.getText().toString().trim();
        // Checks run in order (empty phone, phone format, empty code, then exactly 6 characters)
        // and stop at the first failure; a 5-character code, for example, shows the 6-digit
        // message.
        if(phone.isEmpty()){
            ToastUtils.showToast(mContext,"手机号不能为空");
            return;
        }
        if(!PatternUtils.verifyPhone(phone)){
            ToastUtils.showToast(mContext,"请输入正确的手机号码");
            return;
        }
        if(verifyCode.isEmpty()){
            ToastUtils.showToast(mContext,"验证码不能为空");
            return;
        }
        if(verifyCode.length()!=6){
            ToastUtils.showToast(mContext,"请输入有效的6位验证码");
            return;
        }
        // The button stays disabled until loginError re-enables it or loginSuccess leaves the
        // screen, preventing a second submission meanwhile.
        loginBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_invalidate));
        loginBtn.setTextColor(Color.WHITE);
        loginBtn.setEnabled(false);
        mLoginPresenter.phoneLogin(phone,verifyCode);
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Log.i(TAG, "onStart: 微信登录开始");
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Log.i(TAG, "onError:------------> 授权失败 "+t.toString());
        // Authorization errors and cancellations only show a toast; the screen stays as it is for
        // another attempt.
        ToastUtils.showToast(mContext,"微信登录失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Log.i(TAG, "onCancel:------------> 授权取消");
        ToastUtils.showToast(mContext,"取消微信登录");
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        Log.i(TAG, "onComplete:------------> 授权成功");
        // A null profile map does nothing: no toast and no server login.
        if(data!=null){
            ToastUtils.showToast(mContext,"微信登录成功");
            String accessToken = data.get("accessToken");
            String openid = data.get("openid");
            String unionid = data.get("unionid"); //比openid更加唯一的用户标识
            String nickname = data.get("screen_name");
            String gender = data.get("gender");
            String city = data.get("city");
            String province = data.get("province");
            String country = data.get("country");
            String profile_image_url = data.get("profile_image_url");

            wxNickName = nickname;

            // Only whether the access token is present is logged, never its value.
            Log.i(TAG, "accessToken:----------->"+(accessToken == null ? "null" : "***"));
            Log.i(TAG, "openid:----------->"+openid);
            Log.i(TAG, "unionid:----------->"+unionid);
            Log.i(TAG, "nickname:----------->"+nickname);
            Log.i(TAG, "gender:----------->"+gender);
            Log.i(TAG, "city:----------->"+city);
            Log.i(TAG, "province:----------->"+province);
            Log.i(TAG, "country:----------->"+country);
            Log.i(TAG, "profile_image_url:----------->"+profile_image_url);

            // City, province and country are read and logged but not sent; the model receives
            // token, ids, nickname, gender and avatar URL.
            mLoginPresenter.wxLogin(accessToken,openid,unionid,nickname,gender,profile_image_url);

        }
    }

    @Override
    public void getIsBindPhoneSuccess(IsBindPhoneBean result) {
        // A return value of "0" sends the user to bind a phone and finishes this screen; any other
        // value continues as a completed login.
        if(result.getReturnValue().equals("0")){
            Intent intent = new Intent(mContext, BindPhoneActivity.class);
            intent.putExtra("wx_name",wxNickName);
            startActivity(intent);
            finish();
        }else{
            checkIsFirstIn();
        }
    }

    @Override
    public void getIsBindPhoneFailure(String message) {
        ToastUtils.showToast(mContext,message);
    }

    private void checkIsFirstIn() {
        // Both branches finish this activity so back does not return to login; the guide receives
        // is_first_in and the main screen receives is_login_to_main.
        if(isFirstIn){
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putExtra("is_first_in",true);
            startActivity(intent);
            finish();
        }else{
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("is_login_to_main", true);
            startActivity(intent);
            finish();
        }
    }
}
