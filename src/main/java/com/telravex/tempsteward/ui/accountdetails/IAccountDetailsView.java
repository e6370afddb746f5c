/*
 * Callbacks that AccountDetailsPresenter uses to give the view either the fetched PersonInfoBean
 * or a failure message.
 */
package com.telravex.tempsteward.ui.accountdetails;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.PersonInfoBean;

public interface IAccountDetailsView extends BaseView {
    void getAccountDetailsSuccess(PersonInfoBean result);
    void getAccountDetailsFailure(String message);
}
