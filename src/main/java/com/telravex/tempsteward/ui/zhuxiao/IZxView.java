/*
 * View callbacks that report whether sending a deregistration verification code succeeded, with
 * the response bean, or failed, with a message.
 */
package com.telravex.tempsteward.ui.zhuxiao;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.ZxGetCodeBean;

public interface IZxView extends BaseView {
    void sendZXCodeSuccess(ZxGetCodeBean bean);

    void sendZXCodeFailure(String error);
}
