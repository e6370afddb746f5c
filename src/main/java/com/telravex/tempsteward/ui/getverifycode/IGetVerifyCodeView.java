/*
 * Callbacks the presenter uses to give the view either the successful VerifyCodeBean or a failure
 * message.
 */
package com.telravex.tempsteward.ui.getverifycode;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.VerifyCodeBean;

public interface IGetVerifyCodeView extends BaseView {
    void sendVerifyCodeSuccess(VerifyCodeBean response);

    void sendVerifyCodeFailure(String errMsg);
}
