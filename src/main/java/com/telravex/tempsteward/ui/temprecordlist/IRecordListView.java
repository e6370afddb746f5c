/*
 * Callbacks through which the report-list presenter hands the screen either the loaded list or an
 * error message.
 */
package com.telravex.tempsteward.ui.temprecordlist;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.ReportListBean;

public interface IRecordListView extends BaseView {
    void getAllReportSuccess(ReportListBean listBean);

    void getAllReportFailure(String errorMsg);
}
