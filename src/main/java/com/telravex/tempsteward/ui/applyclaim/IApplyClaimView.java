/*
 * Callbacks the claim presenter uses to report either the server's response or a failure message.
 */
package com.telravex.tempsteward.ui.applyclaim;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.ApplyClaimResponseBean;

public interface IApplyClaimView extends BaseView {

    void applyClaimSuccess(ApplyClaimResponseBean claimResponseBean);
    void applyClaimFailure(String msg);
}
