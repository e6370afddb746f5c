/*
 * Callbacks the login screen implements to receive outcomes of verification-code requests, phone
 * login and WeChat login, each either a response bean on success or an error message.
 */
package com.telravex.tempsteward.ui.login;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.PhoneLoginBean;
import com.telravex.tempsteward.bean.VerifyCodeBean;
import com.telravex.tempsteward.bean.WXLoginBean;

/**
 * 登录界面
 */

public interface ILoginView  extends BaseView {
    void sendVerifyCodeSuccess(VerifyCodeBean result);

    void sendVerifyCodeFailure(String message);

    void loginSuccess(PhoneLoginBean result);

    void loginError(String message);

    void wxLoginSuccess(WXLoginBean result);

    void wxLoginError(String message);

}
