/*
 * Callbacks that BindPhonePresenter uses to report the bind result: the response on success, a
 * message text on failure.
 */
package com.telravex.tempsteward.ui.bindphone;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.BindPhoneBean;

public interface IBindPhoneView extends BaseView {
    void bindPhoneSuccess(BindPhoneBean bindPhoneBean);

    void bindPhoneFailure(String message);
}
