/*
 * Builds JSON request bodies for the two ways of fetching a report analysis, and returns the
 * matching HttpUtils Observable. One way serializes the result part of an input bean. The other
 * wraps a report id in a one-field object.
 */
package com.telravex.tempsteward.ui.report_analysis;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.DataInputBean;
import com.telravex.tempsteward.bean.ReportAnalysisDetailsBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ReportAnalysisDetailsModel extends BaseModel {

    public Observable<ReportAnalysisDetailsBean> getAnalysisDetailsByPictureResult(DataInputBean mDataInputBean) {
        // Gson omits null fields by default. Setting an empty id makes the reportId key appear in
        // the body. This changes the caller's bean in place.
        if (mDataInputBean.getResult().getReportId()==null) {
            mDataInputBean.getResult().setReportId("");
        }
        String json = new Gson().toJson(mDataInputBean.getResult());
        RequestBody requestBody = RequestBody.create(HttpUtils.MEDIA_TYPE_JSON, json);
        return HttpUtils.getAnalysisDetailsByPictureResult(requestBody);
    }

    public Observable<ReportAnalysisDetailsBean> getDetailedReportByReportId(String reportId) {
        Map<String,String> map = new HashMap<>();
        // The report id is sent under the key msg. An id of R1 becomes the body {"msg":"R1"}.
        map.put("msg", reportId);
        String json = new Gson().toJson(map);
        RequestBody jsonReportId = RequestBody.create(HttpUtils.MEDIA_TYPE_JSON, json);
        return HttpUtils.getDetailedReportByReportId(jsonReportId);
    }
}
