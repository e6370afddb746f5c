/*
 * Callbacks through which results return to the main screen, as one success and one failure method
 * per operation: temperature upload, report generation, today's maximum temperature and saving a
 * report. Success methods receive the parsed response bean.
 */
package com.telravex.tempsteward.ui.main;

import com.telravex.tempsteward.bean.AddRealReportBean;
import com.telravex.tempsteward.bean.TodayMaxTempBean;
import com.telravex.tempsteward.bean.UploadReportBean;
import com.telravex.tempsteward.bean.UploadTemperatureBean;

public interface IMainView {
    //添加温度记录
    void uploadTemperatureDataSuccess(UploadTemperatureBean uploadTemperatureBean);
    void uploadTemperatureDataFailure(String msg);

    //生成报告记录
    void addRealReportSuccess(AddRealReportBean addRealReportBean);
    void addRealReportFailure(String msg);

    //获取今日最高温度
    void getTodayMaxTempSuccess(TodayMaxTempBean todayMaxTempBean);
    void getTodayMaxTempFailure(String msg);

    //保存报告记录
    void saveReportSuccess(UploadReportBean uploadReportBean);
    void saveReportFailure(String msg);
}
