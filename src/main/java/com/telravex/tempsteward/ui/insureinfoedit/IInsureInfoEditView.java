/*
 * Defines the callbacks through which the bind-insured-person request reports either its parsed
 * result or a failure message to the screen.
 */
package com.telravex.tempsteward.ui.insureinfoedit;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.BindInsuredPersonBean;

public interface IInsureInfoEditView extends BaseView {
    void bindInsuredPersonSuccess(BindInsuredPersonBean bindInsuredPersonBean);
    void bindInsuredPersonFailure(String message);
}
