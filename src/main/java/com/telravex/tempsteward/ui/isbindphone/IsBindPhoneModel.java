/*
 * Supplies the phone-binding check to IsBindPhonePresenter by returning the HttpUtils request
 * Observable unchanged.
 */
package com.telravex.tempsteward.ui.isbindphone;

import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.IsBindPhoneBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

public class IsBindPhoneModel extends BaseModel {
    /**
     * 获取用户是否绑定手机号
     *
     * @return
     */
    public Observable<IsBindPhoneBean> isBindPhone() {
        return HttpUtils.isBindPhone();
    }
}
