/*
 * Callbacks a main-account screen receives: the loaded bean, or an error text.
 */
package com.telravex.tempsteward.ui.mainaccount;

import com.telravex.tempsteward.bean.MainAccountBean;

/**
 * 主账号  View
 */

public interface IMainAccountView {

    void getMainAccountSuccess(MainAccountBean bean);

    void getMainAccountFailure(String err);
}
