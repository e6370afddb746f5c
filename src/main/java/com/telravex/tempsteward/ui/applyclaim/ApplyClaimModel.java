/*
 * Serializes the claim bean to JSON with Gson and wraps it in a request body using the JSON media
 * type from HttpUtils. It returns the HttpUtils Observable without subscribing, so the presenter
 * attaches the handling.
 */
package com.telravex.tempsteward.ui.applyclaim;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.ApplyClaimBean;
import com.telravex.tempsteward.bean.ApplyClaimResponseBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class ApplyClaimModel extends BaseModel {

    public Observable<ApplyClaimResponseBean> applyClaim(ApplyClaimBean applyClaimBean){

        String json = new Gson().toJson(applyClaimBean);
        RequestBody body = RequestBody.create(HttpUtils.MEDIA_TYPE_JSON, json);
        return HttpUtils.applyClaim(body);
    }
}
