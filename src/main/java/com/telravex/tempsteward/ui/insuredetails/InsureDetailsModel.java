/*
 * Model layer for policy details; it adds nothing of its own and forwards the policy-id request to
 * HttpUtils.
 */
package com.telravex.tempsteward.ui.insuredetails;

import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.InsureDetailsBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

public class InsureDetailsModel extends BaseModel {

    public Observable<InsureDetailsBean> getInsureDetails(String insureId) {
        return HttpUtils.getInsureDetails(insureId);
    }
}
