/*
 * Callbacks the presenter uses to report each request's outcome back to the screen, with a success
 * and a failure method for every request. Failure methods carry a message ready to show, and
 * AllowanceActivity is the implementation here.
 */
package com.telravex.tempsteward.ui.allowance;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.AllowanceListBean;
import com.telravex.tempsteward.bean.GetAllowanceBean;
import com.telravex.tempsteward.bean.IsAuthorWeiXinBean;
import com.telravex.tempsteward.bean.IsFocusGzhBean;
import com.telravex.tempsteward.bean.WeiXinAuthResponseBean;

public interface IAllowanceView extends BaseView {
    void getAllowanceListSuccess(AllowanceListBean result);

    void getAllowanceListFailure(String message);

    void getIsAuthorWeiXinSuccess(IsAuthorWeiXinBean result);

    void getIsAuthorWeiXinFailure(String message);

    void uploadWxAuthSuccess(WeiXinAuthResponseBean result);

    void uploadWxAuthError(String message);

    void getIsFocusGzhSuccess(IsFocusGzhBean result);

    void getIsFocusGzhFailure(String message);

    void getAllowanceSuccess(GetAllowanceBean result);

    void getAllowanceFailure(String message);
}
