/*
 * Turns medicine-record calls into HttpUtils requests. Loading passes the account id straight
 * through, while adding packs its four values into a JSON request body.
 */
package com.telravex.tempsteward.ui.medicinerecord;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.AddMedicineRecordBean;
import com.telravex.tempsteward.bean.MedicineRecordBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MedicineRecordModel extends BaseModel {


    public Observable<MedicineRecordBean> getMedicineRecordData(String accountId){
        return HttpUtils.getMedicineRecordData(accountId);
    }

    /**
     * 新增一条用药记录
     * @param accountId 账号Id
     * @param generateTime 生成时间
     * @param content 用药记录
     * @param strList 选中的常用药品
     */
    public Observable<AddMedicineRecordBean> addMedicineRecord(String accountId,String generateTime,
                                                                     String content, List<String> strList){

        // Gson writes strList as a JSON array. For example, accountId a1, empty content and labels
        // x and y give {"accountId":"a1","content":"","strList":["x","y"],...}, with the keys in
        // HashMap iteration order.
        Map<String, Object> params = new HashMap<>();
        params.put("accountId",accountId);
        params.put("generateTime", generateTime);
        params.put("content",content);
        params.put("strList",strList);
        String json = new Gson().toJson(params);

        // The JSON string becomes the raw request body under HttpUtils' JSON media type.
        RequestBody requestBody = RequestBody.create(HttpUtils.MEDIA_TYPE_JSON, json);
        return HttpUtils.addMedicineRecord(requestBody);
    }
}
