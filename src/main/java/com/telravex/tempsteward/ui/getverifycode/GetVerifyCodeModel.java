/*
 * Fetches an SMS verification code for a phone number by handing the number straight to HttpUtils
 * and returning the resulting Observable unchanged.
 */
package com.telravex.tempsteward.ui.getverifycode;

import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.VerifyCodeBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

public class GetVerifyCodeModel extends BaseModel {
    public Observable<VerifyCodeBean> getVerifyCode(String phone) {
        return HttpUtils.getVerifyCode(phone);
    }
}
