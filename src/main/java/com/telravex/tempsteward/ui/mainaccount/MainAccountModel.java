/*
 * Hands back HttpUtils' main-account request as an Observable, which a presenter then subscribes
 * to.
 */
package com.telravex.tempsteward.ui.mainaccount;

import com.telravex.tempsteward.bean.MainAccountBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

/**
 * 主账号界面
 */

public class MainAccountModel {

    public Observable<MainAccountBean> getMainAccountBean(){
        return HttpUtils.getMainAccountBean();
    }
}
