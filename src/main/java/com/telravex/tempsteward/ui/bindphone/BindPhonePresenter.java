/*
 * Sends the bind request through BindPhoneModel and reports the outcome to IBindPhoneView. A
 * response counts as success only when its error code equals 1111. Any other code, or a failure
 * reported by BaseObserver, goes to bindPhoneFailure.
 */
package com.telravex.tempsteward.ui.bindphone;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.BindPhoneBean;
import com.telravex.tempsteward.rxjava.BaseObserver;

public class BindPhonePresenter extends BasePresenter<BindPhoneModel, IBindPhoneView> {

    private static final String TAG = "BindPhone";

    /**
     * 初始化 mModel
     *
     * @param mContext 上下文环境
     * @param mView    View层
     */
    public BindPhonePresenter(Context mContext, IBindPhoneView mView) {
        super(mContext, mView);
        mModel = new BindPhoneModel();
    }

    public void bindPhone(String phone, String verifyCode) {
        mModel.bindPhone(phone, verifyCode)
                .subscribe(new BaseObserver<BindPhoneBean>() {
                    @Override
                    public void onSuccess(BindPhoneBean bindPhoneBean) {
                        int errorCode = bindPhoneBean.getErrorCode();
                        // A server reply with any other code gets a fixed message, while the
                        // failure path below passes the observer's own message to the view.
                        if (errorCode != 1111) {
                            Log.i(TAG, "onSuccess: 绑定手机号失败 ");
                            mView.bindPhoneFailure("绑定手机号失败");
                        } else {
                            Log.i(TAG, "onSuccess: 绑定手机号成功" + new Gson().toJson(bindPhoneBean));
                            mView.bindPhoneSuccess(bindPhoneBean);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // msg comes from BaseObserver and is shown to the user as it is.
                        Log.i(TAG, "onFailure: 绑定手机号失败 " + msg);
                        mView.bindPhoneFailure(msg);
                    }
                });
    }
}
