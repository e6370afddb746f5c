/*
 * Requests the SMS verification code used when cancelling an account: getZXCode passes params to
 * ZhuXiaoModel, subscribes with a BaseObserver and tells the IZxView either the full result or a
 * fixed failure message.
 */
package com.telravex.tempsteward.ui.zhuxiao;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.ZxGetCodeBean;
import com.telravex.tempsteward.rxjava.BaseObserver;

public class ZXCodePresenter extends BasePresenter<ZhuXiaoModel, IZxView> {

    private static final String TAG = "ZXCodePresenter";

    public ZXCodePresenter(Context context, IZxView view) {
        super(context, view);
        // Assigned after super so that mModel is set before getZXCode can use it.
        mModel = new ZhuXiaoModel();
    }

    public void getZXCode(String params) {
        mModel.getZxGetcode(params).subscribe(new BaseObserver<ZxGetCodeBean>() {
            @Override
            public void onSuccess(ZxGetCodeBean result) {
                Log.i(TAG, "result: " + new Gson().toJson(result));
                // Only error code 1111 counts as success. Any other code, like onFailure, ends in
                // sendZXCodeFailure with the same fixed text, and the server's message is only
                // logged.
                if (result.getErrorCode() == 1111) {
                    Log.i(TAG, "onSuccess: 获取短信验证码成功");
                    mView.sendZXCodeSuccess(result);
                } else {
                    Log.i(TAG, "onSuccess: 获取短信验证码失败 " + result.getErrorMsg());
                    mView.sendZXCodeFailure("获取短信验证码失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "onFailure: 获取短信验证码失败 " + msg);
                mView.sendZXCodeFailure("获取短信验证码失败");
            }
        });
    }


}
