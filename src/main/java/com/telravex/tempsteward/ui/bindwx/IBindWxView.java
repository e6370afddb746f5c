/*
 * Callbacks that BindWxPresenter uses for the upload result: the parsed response on success, a
 * message text on error.
 */
package com.telravex.tempsteward.ui.bindwx;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.WeiXinAuthResponseBean;

public interface IBindWxView extends BaseView {
    void uploadWxAuthSuccess(WeiXinAuthResponseBean weiXinAuthResponseBean);

    void uploadWxAuthError(String message);
}
