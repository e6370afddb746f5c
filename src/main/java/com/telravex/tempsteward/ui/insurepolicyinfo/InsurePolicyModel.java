/*
 * Model layer for the policy screen; it only forwards the policy list request to HttpUtils, which
 * supplies the Observable.
 */
package com.telravex.tempsteward.ui.insurepolicyinfo;

import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.InsurePolicyBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

public class InsurePolicyModel extends BaseModel{
    public Observable<InsurePolicyBean> getInsurePolicyData() {
        return HttpUtils.getInsurePolicyData();
    }
}
