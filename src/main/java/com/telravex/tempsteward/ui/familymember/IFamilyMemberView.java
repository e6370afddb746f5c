/*
 * Callbacks FamilyMemberPresenter invokes on the screen: one success/failure pair for loading all
 * accounts and one for deleting an account, each failure carrying a message string.
 */
package com.telravex.tempsteward.ui.familymember;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.AllAccountBean;
import com.telravex.tempsteward.bean.DeleteAccountBean;

public interface IFamilyMemberView extends BaseView {

    void getAllAccountSuccess(AllAccountBean allAccountBean);

    void getAllAccountFailure(String msg);


    void deleteAccountSuccess(DeleteAccountBean deleteAccountBean);

    void deleteAccountFailure(String msg);

}
