/*
 * Builds the network calls for visit records. Loading passes the account id straight to HttpUtils.
 * Adding puts the five values into a map, serialises the map to JSON with Gson, wraps the JSON in
 * a RequestBody of HttpUtils.MEDIA_TYPE_JSON, and hands the body to HttpUtils.addSeeDoctorRecord.
 */
package com.telravex.tempsteward.ui.seedoctorrecord;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.AddSeeDoctorRecordBean;
import com.telravex.tempsteward.bean.SeeDoctorRecordBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SeeDoctorRecordModel extends BaseModel {

    public Observable<SeeDoctorRecordBean> getSeeDoctorRecordData(String accountId) {
       return  HttpUtils.getSeeDoctorRecordData(accountId);
    }

    public Observable<AddSeeDoctorRecordBean> addSeeDoctorRecordBean(String accountId, String generateTime, String content, List<String> strList, List<String> picList) {
        // The map keys become the JSON field names of the request, so renaming a key changes what
        // the server receives.
        Map<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("generateTime", generateTime);
        map.put("content", content);
        map.put("strList", strList);
        map.put("picList", picList);
        // Gson writes the two lists as JSON arrays; for example, a strList of two tags becomes
        // ["tag1","tag2"].
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(HttpUtils.MEDIA_TYPE_JSON, json);
        return HttpUtils.addSeeDoctorRecord(requestBody);
    }
}
