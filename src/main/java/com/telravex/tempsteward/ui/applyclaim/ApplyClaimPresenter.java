/*
 * Submits a claim through the model and reports the outcome to the view. While the request runs,
 * BaseObserver shows an upload dialog with a progress caption. Only an errorCode of 1111 counts as
 * success. Any other code yields a fixed failure message. A transport failure is also replaced by
 * a fixed message, so its detail appears only in the log.
 */
package com.telravex.tempsteward.ui.applyclaim;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.ApplyClaimBean;
import com.telravex.tempsteward.bean.ApplyClaimResponseBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

public class ApplyClaimPresenter extends BasePresenter<ApplyClaimModel, IApplyClaimView> {
    private static final String TAG = "ApplyClaim";
    public ApplyClaimPresenter(Context context, IApplyClaimView baseView) {
        super(context, baseView);

        // The model is built here, so applyClaim relies on this constructor having run.
        mModel = new ApplyClaimModel();
    }

    public void applyClaim(ApplyClaimBean applyClaimBean){

        mModel.applyClaim(applyClaimBean)
                .subscribe(new BaseObserver<ApplyClaimResponseBean>(mContext, MainConstant.SHOW_UPLOAD_DIALOG, "正在提交数据") {
                    @Override
                    public void onSuccess(ApplyClaimResponseBean claimResponseBean) {
                        // A reply that arrives but carries any other errorCode, for example 0,
                        // takes the failure branch even though the request itself completed.
                        if (claimResponseBean.getErrorCode() == 1111){
                            Log.i(TAG, "onSuccess: 申请保险理赔成功");
                            Log.i(TAG, "result: " + new Gson().toJson(claimResponseBean));
                            mView.applyClaimSuccess(claimResponseBean);
                        }else{
                            Log.i(TAG, "onSuccess: 申请保险理赔失败");
                            mView.applyClaimFailure("获取数据失败");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        Log.i(TAG, "onFailure: 申请保险理赔失败 " + msg);
                        // The view gets a fixed text rather than the message from the transport
                        // error.
                        mView.applyClaimFailure("申请理赔失败");
                    }
                });
    }
}
