/*
 * Uploads WeChat authorization data through BindWxModel and reports the result to IBindWxView.
 * Only a response whose error code is 1111 reaches uploadWxAuthSuccess. Any other code and any
 * observer failure both end in uploadWxAuthError with the same fixed text, so the view cannot tell
 * them apart.
 */
package com.telravex.tempsteward.ui.bindwx;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.WeiXinAuthResponseBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

public class BindWxPresenter extends BasePresenter<BindWxModel, IBindWxView> {
    private static final String TAG = "BindWx";

    /**
     * 初始化 mModel
     *
     * @param mContext 上下文环境
     * @param mView    View层
     */
    public BindWxPresenter(Context mContext, IBindWxView mView) {
        super(mContext, mView);
        mModel = new BindWxModel();
    }

    public void uploadWxAuth(String accessToken, String openId, String unionId, String nickName, String sex, String iconUrl) {
        mModel.uploadWxAuth(accessToken, openId, unionId, nickName, sex, iconUrl)
                .subscribe(new BaseObserver<WeiXinAuthResponseBean>(mContext, MainConstant.SHOW_UPLOAD_DIALOG, "正在上传微信授权信息") {
                    @Override
                    public void onSuccess(WeiXinAuthResponseBean weiXinAuthResponseBean) {
                        int errorCode = weiXinAuthResponseBean.getErrorCode();
                        if (errorCode != 1111) {
                            Log.i(TAG, "onSuccess: 上传微信授权信息失败");
                            mView.uploadWxAuthError("上传微信授权信息失败");
                        } else {
                            Log.i(TAG, "onSuccess: 上传微信授权信息成功");
                            // The full response is logged as JSON, but only on success.
                            Log.i(TAG, "result: " + new Gson().toJson(weiXinAuthResponseBean));
                            mView.uploadWxAuthSuccess(weiXinAuthResponseBean);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The failure text is logged here but not passed on to the view.
                        Log.i(TAG, "onFailure:  上传微信授权信息失败 " + msg);
                        mView.uploadWxAuthError("上传微信授权信息失败");
                    }
                });
    }
}
