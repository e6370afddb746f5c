/*
 * Drives the login screen by passing SMS-code, phone and WeChat login requests to LoginModel and
 * turning each response into an ILoginView callback. A response takes the success path only when
 * its error code is 1111. Any other code, and any failure reported through BaseObserver.onFailure,
 * reaches the view as a fixed message, while the server's text goes only to the log. Both
 * successful logins store the same session state before the view is told: the phone under "phone"
 * in the private "config" preferences, then sessionId, accountId and main_accountId through
 * SharedPrefUtils.
 */
package com.telravex.tempsteward.ui.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.PhoneLoginBean;
import com.telravex.tempsteward.bean.VerifyCodeBean;
import com.telravex.tempsteward.bean.WXLoginBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;
import com.telravex.tempsteward.utils.HttpUtils;
import com.telravex.tempsteward.utils.SharedPrefUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<LoginModel, ILoginView> {

    private static final String TAG = "LoginPresenter";

    public LoginPresenter(Context context, ILoginView view) {
        super(context, view);
        // The inherited mModel is created here, so it exists before any request method can use it.
        mModel = new LoginModel();
    }

    /**
     * 获取登录短信验证码
     * @param phone  手机号
     */
    public void getVerifyCode(String phone) {
        mModel.getVerifyCode(phone).subscribe(new BaseObserver<VerifyCodeBean>() {
            @Override
            public void onSuccess(VerifyCodeBean result) {
                Log.i(TAG, "result: " + new Gson().toJson(result));
                // Only code 1111 counts as a sent code. Any other code logs the server's errorMsg
                // and gives the view the same generic text as a transport failure.
                if (result.getErrorCode() == 1111) {
                    Log.i(TAG, "onSuccess: 获取短信验证码成功");
                    mView.sendVerifyCodeSuccess(result);
                } else {
                    Log.i(TAG, "onSuccess: 获取短信验证码失败 " + result.getErrorMsg());
                    mView.sendVerifyCodeFailure("获取短信验证码失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "onFailure: 获取短信验证码失败 " + msg);
                mView.sendVerifyCodeFailure("获取短信验证码失败");
            }
        });
    }

    /**
     * 手机快捷登录
     * @param phone  手机号
     * @param code  验证码
     */
    public void phoneLogin(final String phone, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        // Beside the caller's phone and code, the body always carries the fixed company value "2",
        // and Gson serialises the map into a JSON request body.
        map.put("company", "2");
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(HttpUtils.MEDIA_TYPE_JSON, json);
        // This observer gets the context, the upload-dialog flag and the text 正在登录. The
        // verify-code and WeChat calls use the no-argument observer instead.
        mModel.phoneLogin(requestBody).subscribe(new BaseObserver<PhoneLoginBean>(mContext, MainConstant.SHOW_UPLOAD_DIALOG, "正在登录") {
            @Override
            public void onSuccess(PhoneLoginBean result) {
                if (result.getErrorCode() == 1111) {
                    //保存登录手机号
                    SharedPreferences setting = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = setting.edit();
                    editor.putString("phone", phone);
                    // commit writes synchronously, so the phone is stored before the session
                    // values are written and before loginSuccess runs.
                    editor.commit();

                    Log.i(TAG, "onSuccess: 登录成功");
                    String sessionId = result.getSmUserModel().getSessionId();
                    SharedPrefUtils.writeString(mContext, "sessionId", sessionId);
                    String accountId = result.getSmUserModel().getAccountId();
                    Log.i(TAG, "onSuccess: accountId " + accountId);
                    SharedPrefUtils.writeString(mContext, "accountId", accountId);
                    // The same id is written under both accountId and main_accountId, so after any
                    // login the two keys hold equal values.
                    SharedPrefUtils.writeString(mContext, "main_accountId", accountId);
                    mView.loginSuccess(result);
                } else {
                    Log.i(TAG, "onSuccess: 登录失败");
                    mView.loginError("登录失败，请检查手机号或验证码");
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "onFailure:  手机登录失败 " + msg);
                mView.loginError("登录失败，请检查手机号或验证码");
            }
        });
    }

    /**
     * 微信登录
     * @param accessToken  accessToken
     * @param openId  openId
     * @param unionId  unionId
     * @param name  昵称
     * @param sexual  性别
     * @param icon  头像
     */
    public void wxLogin(String accessToken, String openId, String unionId, String name, String sexual, String icon) {
        mModel.wxLogin(accessToken, openId, unionId, name, sexual, icon).subscribe(new BaseObserver<WXLoginBean>() {
            @Override
            public void onSuccess(WXLoginBean result) {
                // This follows the same success path as phoneLogin, except that the stored phone
                // comes from the server's user model rather than from the caller.
                if (result.getErrorCode() == 1111) {
                    //保存登录手机号
                    SharedPreferences setting = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = setting.edit();
                    // Concatenating with "" turns the phone into a String, so a null phone is
                    // stored as the text "null".
                    editor.putString("phone", "" + result.getSmUserModel().getPhone());
                    editor.commit();

                    Log.i(TAG, "onSuccess: 微信登录成功");
                    String sessionId = result.getSmUserModel().getSessionId();
                    SharedPrefUtils.writeString(mContext, "sessionId", sessionId);
                    String accountId = result.getSmUserModel().getAccountId();
                    Log.i(TAG, "onSuccess: accountId " + accountId);
                    SharedPrefUtils.writeString(mContext, "accountId", accountId);
                    SharedPrefUtils.writeString(mContext, "main_accountId", accountId);
                    mView.wxLoginSuccess(result);
                } else {
                    Log.i(TAG, "onSuccess: 微信登录失败");
                    mView.wxLoginError("微信登录失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "onFailure:  微信登录失败 " + msg);
                mView.wxLoginError("微信登录失败");
            }
        });
    }
}
