/*
 * Callbacks through which the presenter delivers either loaded policy details or a failure message
 * to the screen.
 */
package com.telravex.tempsteward.ui.insuredetails;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.InsureDetailsBean;

public interface IInsureDetailsView extends BaseView {

    void getInsureDetailsSuccess(InsureDetailsBean bean);

    void getInsureDetailsFailure(String message);
}
