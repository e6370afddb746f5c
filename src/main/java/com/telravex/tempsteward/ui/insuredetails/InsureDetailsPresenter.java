/*
 * Loads policy details for one id and routes the outcome to the view. The presenter builds its own
 * model and subscribes to the model's observable through BaseObserver. Both a rejected response
 * and a transport failure end in the same view failure callback.
 */
package com.telravex.tempsteward.ui.insuredetails;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.InsureDetailsBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

public class InsureDetailsPresenter extends BasePresenter<InsureDetailsModel, IInsureDetailsView> {

    private static final String TAG = "InsureDetails";

    public InsureDetailsPresenter(Context context, IInsureDetailsView view) {
        super(context, view);
        mModel = new InsureDetailsModel();
    }

    public void getInsureDetails(String insureId) {
        mModel.getInsureDetails(insureId)
                .subscribe(new BaseObserver<InsureDetailsBean>(mContext, MainConstant.SHOW_LOADING_DIALOG, "") {

                    @Override
                    public void onSuccess(InsureDetailsBean bean) {
                        // A delivered response still counts as failed unless its errorCode is
                        // exactly 1111; every other code, including zero, goes to the failure
                        // callback.
                        if (bean.getErrorCode() != 1111) {
                            Log.i(TAG, "onSuccess: 查询保单详情失败");
                            mView.getInsureDetailsFailure("查询保单详情失败");
                        } else {
                            Log.i(TAG, "onSuccess: 查询保单详情成功");
                            Log.i(TAG, "result: " + new Gson().toJson(bean));
                            mView.getInsureDetailsSuccess(bean);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        Log.i(TAG, "onFailure: 查询保单详情失败 " + message);
                        mView.getInsureDetailsFailure("查询保单详情失败");
                    }
                });
    }
}
