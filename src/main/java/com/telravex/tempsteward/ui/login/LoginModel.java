/*
 * Supplies the login requests as Observables through HttpUtils: the verification code by phone
 * number, phone login with a caller-built body, and WeChat login with a JSON body built here.
 */
package com.telravex.tempsteward.ui.login;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.PhoneLoginBean;
import com.telravex.tempsteward.bean.VerifyCodeBean;
import com.telravex.tempsteward.bean.WXLoginBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 登录
 */

public class LoginModel extends BaseModel {

    public Observable<VerifyCodeBean> getVerifyCode(String phone){
        return HttpUtils.getVerifyCode(phone);
    }

    public Observable<PhoneLoginBean> phoneLogin(RequestBody body) {
        return HttpUtils.phoneLogin(body);
    }

    public Observable<WXLoginBean> wxLogin(String accessToken, String openId, String unionId, String name,String sexual,String icon) {
        // The six profile values go in under the server's field names (openId, unionId, sexual,
        // icon) along with a fixed company value of "2". The map is then serialized by Gson and
        // sent as JSON.
        HashMap<String, String> params = new HashMap<>();
        params.put("accessToken",accessToken);
        params.put("openId",openId);
        params.put("unionId",unionId);
        params.put("name",name);
        params.put("sexual",sexual);
        params.put("icon",icon);
        params.put("company", "2");
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(HttpUtils.MEDIA_TYPE_JSON, json);

        return HttpUtils.wxLogin(requestBody);
    }
}
