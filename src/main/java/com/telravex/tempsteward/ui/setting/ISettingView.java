/*
 * Callbacks through which SettingPresenter tells the settings screen how a logout request ended.
 */
package com.telravex.tempsteward.ui.setting;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.LoginOutBean;

public interface ISettingView extends BaseView {


    public void loginOutSuccess(LoginOutBean bean);
    public void loginOutFailure(String msg);

}
