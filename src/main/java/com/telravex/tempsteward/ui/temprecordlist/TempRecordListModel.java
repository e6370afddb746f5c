/*
 * Hands the report-list request from `HttpUtils` to the presenter as an `Observable`, adding no
 * scheduler transformer of its own.
 */
package com.telravex.tempsteward.ui.temprecordlist;

import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.ReportListBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

public class TempRecordListModel extends BaseModel {
    public Observable<ReportListBean> getAllReport() {
        return HttpUtils.getAllReport();
    }
}
