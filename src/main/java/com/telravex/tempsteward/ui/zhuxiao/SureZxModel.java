/*
 * Thin model that hands a prepared JSON request body to HttpUtils.surezx and returns its
 * observable of the deregistration response.
 */
package com.telravex.tempsteward.ui.zhuxiao;

import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.SurezxBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class SureZxModel extends BaseModel {
    public Observable<SurezxBean> surezx(RequestBody body){
        return HttpUtils.surezx(body);
    }
}
