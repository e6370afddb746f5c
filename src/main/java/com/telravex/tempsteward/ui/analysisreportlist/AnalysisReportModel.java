/*
 * Hands back the lab report list request from HttpUtils as an Observable without subscribing,
 * leaving result handling to the presenter.
 */
package com.telravex.tempsteward.ui.analysisreportlist;

import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.LaboratoryReportBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

public class AnalysisReportModel extends BaseModel {


    public Observable<LaboratoryReportBean> getAnalysisReportListData() {

        return HttpUtils.getAnalysisReportListData();
    }
}
