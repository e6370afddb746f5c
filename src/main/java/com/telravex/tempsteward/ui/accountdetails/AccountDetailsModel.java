/*
 * Passes the request map straight to HttpUtils.getPersonInfo and returns its Observable unchanged,
 * with no scheduler applied at this layer.
 */
package com.telravex.tempsteward.ui.accountdetails;

import com.telravex.tempsteward.bean.PersonInfoBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

import java.util.Map;

public class AccountDetailsModel {

    /**
     * 获取子账号详情
     * @param body 请求体
     * @return Observable
     */
    public Observable<PersonInfoBean> getAccountDetails(Map<String,String> body) {
        return HttpUtils.getPersonInfo(body);
    }
}
