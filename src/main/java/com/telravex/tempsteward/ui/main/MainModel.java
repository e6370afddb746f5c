/*
 * Builds the main screen's network calls by delegating to HttpUtils and returning its Observables
 * without adding operators of its own. Only addTemperature does work itself: it serialises the
 * record bean with Gson into a JSON request body.
 */
package com.telravex.tempsteward.ui.main;

import com.google.gson.Gson;
import com.telravex.tempsteward.bean.AddRealReportBean;
import com.telravex.tempsteward.bean.MainAccountBean;
import com.telravex.tempsteward.bean.TempRecordBean;
import com.telravex.tempsteward.bean.TodayMaxTempBean;
import com.telravex.tempsteward.bean.UploadTemperatureBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class MainModel {

    public MainModel(){}

    //获取主账户信息
    public Observable<MainAccountBean> getMainAccountBean() {
        return HttpUtils.getMainAccountBean();
    }

    //上传单个用户单次体温
    public Observable<UploadTemperatureBean> addTemperature(TempRecordBean tempRecordBean) {
        String json = new Gson().toJson(tempRecordBean);
        RequestBody requestBody = RequestBody.create(HttpUtils.MEDIA_TYPE_JSON, json);
        return HttpUtils.addTemperature(requestBody);
    }

    //生成体温报告记录
    public Observable<AddRealReportBean> addRealReport(String testId,String lngAndLat) {
        return HttpUtils.addRealReport(testId,lngAndLat);
    }

    //获取今日最高温度
    public Observable<TodayMaxTempBean> getTodayMaxTemp() {
        return HttpUtils.getTodayMaxTemp();
    }
}
