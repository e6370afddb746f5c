/*
 * Asks IsBindPhoneModel whether the user has bound a phone number and reports the answer to the
 * IIsBindPhoneView. The model is created in the constructor, so isBindPhone works any time after
 * construction. The request is subscribed through BaseObserver with the no-dialog setting and an
 * empty message.
 */
package com.telravex.tempsteward.ui.isbindphone;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.IsBindPhoneBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

public class IsBindPhonePresenter extends BasePresenter<IsBindPhoneModel, IIsBindPhoneView> {
    private static final String TAG = "IsBindPhone";

    public IsBindPhonePresenter(Context context, IIsBindPhoneView baseView) {
        super(context, baseView);
        mModel = new IsBindPhoneModel();
    }

    /**
     * 获取用户是否绑定手机号
     */
    public void isBindPhone() {
        mModel.isBindPhone().subscribe(new BaseObserver<IsBindPhoneBean>(mContext, MainConstant.NO_SHOW_DIALOG, "") {
            @Override
            public void onSuccess(IsBindPhoneBean isBindPhoneBean) {
                // A reply counts as success only when its error code is 1111. Any other code
                // reaches the view as a fixed failure text, not the server's own message.
                if (isBindPhoneBean.getErrorCode() == 1111) {
                    Log.i(TAG, "onSuccess: 获取用户是否绑定手机号成功");
                    Log.i(TAG, "result: " + new Gson().toJson(isBindPhoneBean));
                    mView.getIsBindPhoneSuccess(isBindPhoneBean);
                } else {
                    Log.i(TAG, "onSuccess: 获取用户是否绑定手机号失败");
                    mView.getIsBindPhoneFailure("获取是否绑定手机号信息失败");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                Log.i(TAG, "onFailure: 获取是否绑定手机号信息失败 "+errorMessage);
                // When the request itself fails, BaseObserver's message is passed straight to the
                // view.
                mView.getIsBindPhoneFailure(errorMessage);
            }
        });
    }
}
