/*
 * Builds the two symptom requests for SymptomPresenter. The list call passes straight to
 * HttpUtils. The add call packs its five arguments into a map, serializes it with Gson and sends
 * the result as a JSON request body.
 */
package com.telravex.tempsteward.ui.symptom;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.AddSymptomBean;
import com.telravex.tempsteward.bean.SymptomListBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SymtomModel extends BaseModel {

    public Observable<SymptomListBean> getSymptomListData(String accountId){

        return HttpUtils.getSymptomListData(accountId);
    }

    /**
     * 新增一条症状感觉的记录的接口
     * @param accountId
     * @param generateTime
     * @param content
     * @param strList
     * @param picList
     * @return
     */
    public Observable<AddSymptomBean> addSymptom(String accountId, String generateTime, String content, List<String> strList, List<String> picList){

        // Map keys become the JSON property names, and the two string lists serialize as JSON
        // arrays.
        Map<String,Object>paramsMap=new HashMap<>();
        paramsMap.put("accountId", accountId);
        paramsMap.put("generateTime",generateTime);
        paramsMap.put("content", content);
        paramsMap.put("strList", strList);
        paramsMap.put("picList", picList);

        String paramsJson = new Gson().toJson(paramsMap);

        // The body is tagged with the JSON media type from HttpUtils.
        RequestBody requestBody = RequestBody.create(HttpUtils.MEDIA_TYPE_JSON, paramsJson);

        return HttpUtils.addSymptom(requestBody);
    }

}
