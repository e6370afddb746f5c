/*
 * Model for the phone-binding step. bindPhone passes the number and code straight to
 * HttpUtils.bindPhone and returns its Observable unchanged for the presenter to subscribe to.
 */
package com.telravex.tempsteward.ui.bindphone;

import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.BindPhoneBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

public class BindPhoneModel extends BaseModel {
    public BindPhoneModel() {
    }

    public Observable<BindPhoneBean> bindPhone(String phone, String verifyCode) {
        return HttpUtils.bindPhone(phone, verifyCode);
    }
}
