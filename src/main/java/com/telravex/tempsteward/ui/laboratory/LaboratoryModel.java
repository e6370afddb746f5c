/*
 * Builds the JSON request bodies for LaboratoryPresenter's three lab-report calls and returns the
 * HttpUtils Observables without subscribing. Both fetches wrap a single string in a one-key
 * object, such as {"photoName":"a.jpg;b.jpg;"} or {"reportId":"..."}. Each body is serialised with
 * a new Gson instance and sent with HttpUtils.MEDIA_TYPE_JSON.
 */
package com.telravex.tempsteward.ui.laboratory;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.DataInputBean;
import com.telravex.tempsteward.bean.SaveAnalysisReportBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 化验单model
 */
public class LaboratoryModel extends BaseModel {
    /**
     * 根据图片名称获取辅助检查识别数据
     *
     * @param photoName
     * @return
     */
    public Observable<DataInputBean> getPictureDataByPhotoName(String photoName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("photoName", photoName);
        String jsonParams = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(HttpUtils.MEDIA_TYPE_JSON, jsonParams);
        return HttpUtils.getPictureDataByPhotoName(requestBody);
    }

    /**
     * 根据reportId获取辅助检查识别数据
     *
     * @param reportId
     * @return
     */
    public Observable<DataInputBean> getPictureDataByReportId(String reportId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("reportId", reportId);
        String jsonParams = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(HttpUtils.MEDIA_TYPE_JSON, jsonParams);
        return HttpUtils.getPictureDataByReportId(requestBody);
    }

    /**
     * 保存辅助检查解析
     *
     * @param dataInputBean
     * @return
     */
    public Observable<SaveAnalysisReportBean> saveAnalysisReport(DataInputBean dataInputBean) {
        // Only the result part of the bean is sent. It holds the reportId, the photo names and the
        // OCR data, where the activity has already stored the edited check time, hospital name and
        // values.
        String jsonParams = new Gson().toJson(dataInputBean.getResult());
        RequestBody requestBody = RequestBody.create(HttpUtils.MEDIA_TYPE_JSON, jsonParams);
        return HttpUtils.saveAnalysisReport(requestBody);
    }
}
