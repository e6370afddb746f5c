/*
 * Sends a push device token to the server through PushModel and only logs the outcome. No view or
 * listener is involved, so a caller gets no signal of success or failure. The request map always
 * carries the token plus the fixed device type.
 */
package com.telravex.tempsteward.ui.push;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.bean.PushBean;
import com.telravex.tempsteward.rxjava.BaseObserver;

import java.util.HashMap;
import java.util.Map;

public class PushPresenter {
    private static final String TAG = "Push";
    /**
     * Sent as the deviceType value on every upload from this presenter.
     */
    private static final String DEVICE_TYPE = "2";
    private PushModel mModel;
    private Context mContext;

    public PushPresenter(Context context) {
        mContext = context;
        mModel = new PushModel();
    }

    public void uploadPushParams(String deviceToken) {
        Log.i(TAG, "uploadPushParams: deviceToken "+deviceToken);
        Map<String, String> map = new HashMap<>();
        // The token goes out under the key userTag. A null or empty token is not checked and is
        // sent as given.
        map.put("userTag", deviceToken);
        map.put("deviceType", DEVICE_TYPE);
        mModel.uploadPushParams(map).subscribe(new BaseObserver<PushBean>() {
            @Override
            public void onSuccess(PushBean pushBean) {
                // As in the other presenters, only error code 1111 counts as success. Every branch
                // here, including onFailure, only writes to the log.
                if (pushBean.getErrorCode()==1111) {
                    Log.i(TAG, "onSuccess: 上传push deviceToken等参数成功");
                    Log.i(TAG, "result: "+new Gson().toJson(pushBean));
                } else {
                    Log.i(TAG, "onSuccess: 上传push deviceToken等参数失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "onFailure: 上传push deviceToken等参数失败 "+msg);
            }
        });
    }
}
