/*
 * Requests a verification code through GetVerifyCodeModel and reports the outcome to the bound
 * IGetVerifyCodeView. The presenter subscribes to the model's Observable with a BaseObserver. It
 * turns a server reply into success or failure by its error code, and turns a transport failure
 * into the same fixed failure text.
 */
package com.telravex.tempsteward.ui.getverifycode;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.VerifyCodeBean;
import com.telravex.tempsteward.rxjava.BaseObserver;

public class GetVerifyCodePresenter extends BasePresenter<GetVerifyCodeModel, IGetVerifyCodeView> {
    private static final String TAG = "LoginPresenter";

    public GetVerifyCodePresenter(Context context, IGetVerifyCodeView view) {
        super(context, view);
        mModel = new GetVerifyCodeModel();
    }

    public void getVerifyCode(String phone) {
        mModel.getVerifyCode(phone).subscribe(new BaseObserver<VerifyCodeBean>() {
            @Override
            public void onSuccess(VerifyCodeBean bean) {
                Log.i(TAG, "result: " + new Gson().toJson(bean));
                // Only error code 1111 counts as success. Any other code, for example 0, is logged
                // with the server's message, and the view gets only the fixed failure text.
                if (bean.getErrorCode() != 1111) {
                    Log.i(TAG, "onSuccess: 获取短信验证码失败 " + bean.getErrorMsg());
                    mView.sendVerifyCodeFailure("获取短信验证码失败");
                    return;
                }

                Log.i(TAG, "onSuccess: 获取短信验证码成功");
                mView.sendVerifyCodeSuccess(bean);
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "onFailure: 获取短信验证码失败 " + msg);
                mView.sendVerifyCodeFailure("获取短信验证码失败");
            }
        });
    }
}
