/*
 * Thin data layer: each method returns the Observable from HttpUtils unchanged, leaving
 * subscription and result handling to FamilyMemberPresenter.
 */
package com.telravex.tempsteward.ui.familymember;

import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.AllAccountBean;
import com.telravex.tempsteward.bean.DeleteAccountBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

public class FamilyMemberModel extends BaseModel {

    public Observable<AllAccountBean> getAllAccount() {

        return HttpUtils.getAllAccount();
    }

    public Observable<DeleteAccountBean> deleteAccount(String id) {
        return HttpUtils.deleteAccount(id);
    }
}
