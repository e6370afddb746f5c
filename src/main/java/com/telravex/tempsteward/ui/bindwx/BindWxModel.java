/*
 * Packs the WeChat authorization data into a JSON object and uploads it through
 * HttpUtils.uploadWxAuth.
 */
package com.telravex.tempsteward.ui.bindwx;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.WeiXinAuthResponseBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class BindWxModel extends BaseModel {
    public BindWxModel() {
    }

    public Observable<WeiXinAuthResponseBean> uploadWxAuth(String accessToken, String openId, String unionId, String nickName, String sex, String iconUrl) {
        // Keys are renamed for the request body: nickName goes out as name and sex as sexual.
        // company is always sent as the string 2.
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", accessToken);
        map.put("openId", openId);
        map.put("unionId", unionId);
        map.put("name", nickName);
        map.put("sexual", sex);
        map.put("icon", iconUrl);
        map.put("company", "2");
        Gson gson = new Gson();
        // Gson turns the map into a JSON object body, which is sent with
        // HttpUtils.MEDIA_TYPE_JSON.
        RequestBody requestBody = RequestBody.create(HttpUtils.MEDIA_TYPE_JSON, gson.toJson(map));
        return HttpUtils.uploadWxAuth(requestBody);
    }
}
