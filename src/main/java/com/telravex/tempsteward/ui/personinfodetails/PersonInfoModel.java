/*
 * Thin wrapper that turns each profile request into an Observable from HttpUtils; only the
 * portrait upload gets RxSchedulers.applySchedulers here.
 */
package com.telravex.tempsteward.ui.personinfodetails;

import com.telravex.tempsteward.bean.ModifyPersonInfo;
import com.telravex.tempsteward.bean.ModifyPortrait;
import com.telravex.tempsteward.bean.PersonInfoBean;
import com.telravex.tempsteward.rxjava.RxSchedulers;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class PersonInfoModel {

    public Observable<PersonInfoBean> getPersonInfo(Map<String, String> map) {
        return HttpUtils.getPersonInfo(map);
    }

    /**
     * The image path and account id go straight to HttpUtils; threading comes from the applied
     * schedulers.
     */
    public Observable<ModifyPortrait> uploadHeaderImg(String imgPath,String accountId) {
        return HttpUtils.modifyPortrait(imgPath,accountId)
                .compose(RxSchedulers.<ModifyPortrait>applySchedulers());
    }

    public Observable<ModifyPersonInfo> modifyPersonInfo(RequestBody body) {
       return HttpUtils.modifyPersonInfo(body);
    }
}
