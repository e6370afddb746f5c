/*
 * Requests the policy list through InsurePolicyModel and maps the outcome onto IInsurePolicyView,
 * with BaseObserver showing a loading dialog during the call.
 */
package com.telravex.tempsteward.ui.insurepolicyinfo;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.InsurePolicyBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

public class InsurePolicyPresenter extends BasePresenter<InsurePolicyModel, IInsurePolicyView> {
    private static final String TAG = "InsurePolicy";

    public InsurePolicyPresenter(Context context, IInsurePolicyView view) {
        super(context, view);
        // mModel is assigned here, after the base constructor runs; getInsurePolicyData depends on
        // it.
        mModel = new InsurePolicyModel();
    }

    /**
     * 请求保单数据
     */
    public void getInsurePolicyData() {
        mModel.getInsurePolicyData().subscribe(new BaseObserver<InsurePolicyBean>(mContext, MainConstant.SHOW_LOADING_DIALOG, "") {
            @Override
            public void onSuccess(InsurePolicyBean data) {
                Log.i(TAG, "onSuccess: code " + data.getErrorCode());
                // Only error code 1111 counts as success; any other code, even in a delivered
                // response, is reported to the view as a generic failure message.
                if (data.getErrorCode() == 1111) {
                    Log.i(TAG, "onSuccess: 查询保单列表成功");
                    Log.i(TAG, "result: " + new Gson().toJson(data));
                    mView.getInsurePolicySuccess(data);
                } else {
                    Log.i(TAG, "onSuccess: 查询保单列表失败");
                    mView.getInsurePolicyFailure("查询保单信息失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "onFailure: 查询保单列表失败 " + msg);
                // The observer's own message is only logged; the view always receives the same
                // fixed text.
                mView.getInsurePolicyFailure("查询保单列表失败");
            }
        });
    }
}
