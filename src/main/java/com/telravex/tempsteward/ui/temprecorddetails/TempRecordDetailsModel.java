/*
 * Thin data layer for the record details screen: each method returns the Observable from the
 * matching HttpUtils call unchanged, leaving subscription and error handling to the caller.
 */
package com.telravex.tempsteward.ui.temprecorddetails;

import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.AboutReportBean;
import com.telravex.tempsteward.bean.OneGroupTempDataBean;
import com.telravex.tempsteward.bean.TemperatureBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

public class TempRecordDetailsModel extends BaseModel {

    /**
     * 获取1天的体温数据
     */
    public Observable<TemperatureBean> getOneDayTempData(String deviceID) {
        return HttpUtils.getOneDayTempData(deviceID);
    }
    /**
     * 获取一组体温数据
     */
    public Observable<OneGroupTempDataBean> getOneGroupTempData(String groupID) {
        return HttpUtils.getOneGroupTempData(groupID);
    }

    /**
     * No mapping happens here; the presenter checks the error code of the returned bean itself.
     */
    public Observable<AboutReportBean> getAboutReportSym(String reportID) {
        return HttpUtils.getAboutReportSym(reportID);
    }
}
