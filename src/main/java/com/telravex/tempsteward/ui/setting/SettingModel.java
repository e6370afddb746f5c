/*
 * Supplies the logout request as an Observable from HttpUtils, adding nothing before the presenter
 * subscribes to it.
 */
package com.telravex.tempsteward.ui.setting;

import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.LoginOutBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

public class SettingModel extends BaseModel  {

    //退出登录
    public Observable<LoginOutBean> loginOut(){
       return HttpUtils.loginOut();
    }
}
