package com.telravex.tempsteward.ui.isbindphone;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.IsBindPhoneBean;

/**
 * 是否绑定手机号
 */
public interface IIsBindPhoneView extends BaseView {
    /**
     * 获取用户是否绑定手机号成功
     *
     * @param bean
     */
    void getIsBindPhoneSuccess(IsBindPhoneBean bean);

    /**
     * 获取用户是否绑定手机号失败
     *
     * @param msg
     */
    void getIsBindPhoneFailure(String msg);
}
