/*
 * Runs the logout request from SettingModel and reports the outcome to ISettingView. A reply with
 * error code 1111 becomes loginOutSuccess. A refused reply or a failed request becomes
 * loginOutFailure with a fixed message.
 */
package com.telravex.tempsteward.ui.setting;

import android.content.Context;
import android.util.Log;

import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.LoginOutBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

public class SettingPresenter extends BasePresenter<SettingModel, ISettingView> {

    private static final String TAG = "Setting";

    public SettingPresenter(Context mContext, ISettingView iSettingView) {
        super(mContext, iSettingView);
        this.mModel = new SettingModel();
    }

    //退出登录
    public void loginOut() {
        mModel.loginOut().subscribe(new BaseObserver<LoginOutBean>(mContext, MainConstant.SHOW_UPLOAD_DIALOG, "正在退出登录") {
            @Override
            public void onSuccess(LoginOutBean bean) {
                // Neither failure path passes on the server's message or msg; the view always gets
                // one of two fixed texts.
                if (bean.getErrorCode() != 1111) { //退出登录失败
                    Log.i(TAG, "onSuccess: 退出登录失败");
                    mView.loginOutFailure("退出登录失败,请重试");
                } else {  //退出登录成功
                    Log.i(TAG, "onSuccess: 退出登录成功");
                    mView.loginOutSuccess(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                //退出登录失败
                Log.i(TAG, "onFailure: 退出登录失败  " + msg);
                mView.loginOutFailure("退出登录失败");
            }
        });
    }
}
