/*
 * Builds the request for one check's indices. The given code is wrapped in a JSON object under
 * "httpCode", for example {"httpCode":"R1"}. It is sent as a JSON body through
 * HttpUtils.getCheckItemBean, and the Observable goes back to the presenter to subscribe.
 */
package com.telravex.tempsteward.ui.addmissdata;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.CheckItemBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class AddMissDataModel extends BaseModel {

    /**
     * 获取到检查项下的指标
     */
    public Observable<CheckItemBean> getCheckItemBean(String httpCode) {
        Map<String, String> map = new HashMap<>();
        map.put("httpCode", httpCode);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(HttpUtils.MEDIA_TYPE_JSON, json);
        return HttpUtils.getCheckItemBean(body);
    }
}
