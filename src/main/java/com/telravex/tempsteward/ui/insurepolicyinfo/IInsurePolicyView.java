/*
 * Callback contract through which the policy presenter hands its screen either a fetched policy
 * list or a failure message.
 */
package com.telravex.tempsteward.ui.insurepolicyinfo;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.InsurePolicyBean;

public interface IInsurePolicyView extends BaseView {

    void getInsurePolicySuccess(InsurePolicyBean result);

    void getInsurePolicyFailure(String msg);
}
