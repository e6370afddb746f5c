/*
 * Callback contract a report-analysis screen implements, so it receives either a loaded analysis
 * bean or an error message text.
 */
package com.telravex.tempsteward.ui.report_analysis;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.ReportAnalysisDetailsBean;

public interface IReportAnalysisDetailsView extends BaseView {
    void getAnalysisDataSuccess(ReportAnalysisDetailsBean reportAnalysisDetailsBean);
    void getAnalysisDataFailure(String msg);
}
