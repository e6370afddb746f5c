/*
 * Callbacks the lab report presenter uses to deliver either the parsed report or an error message.
 */
package com.telravex.tempsteward.ui.analysisreportlist;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.LaboratoryReportBean;

public interface IAnalysisReportView extends BaseView {

    void getAnalysisReportSuccess(LaboratoryReportBean result);
    void getAnalysisReportFailure(String msg);
}
