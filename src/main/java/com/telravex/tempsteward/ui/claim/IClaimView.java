/*
 * Callbacks ClaimPresenter uses to hand the claim list, or a failure message, to its screen.
 */
package com.telravex.tempsteward.ui.claim;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.ClaimListBean;

public interface IClaimView extends BaseView {
    //获取保险理赔页面的数据成功
    void getClaimListSuccess(ClaimListBean result);

    //获取保险理赔页面的数据失败
    void getClaimListFailure(String msg);
}
