/*
 * Thin model that passes a push-registration parameter map to HttpUtils.uploadPushParams and
 * returns its Observable unchanged.
 */
package com.telravex.tempsteward.ui.push;

import com.telravex.tempsteward.bean.PushBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

import java.util.Map;

public class PushModel {
    public Observable<PushBean> uploadPushParams(Map<String,String> map) {
        return HttpUtils.uploadPushParams(map);
    }
}
