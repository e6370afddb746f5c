/*
 * Fetches one sub-account's details for a view. It puts the accountId into a map, gets the
 * Observable from AccountDetailsModel, and subscribes with a BaseObserver that is asked to show a
 * loading dialog. Each outcome is routed to IAccountDetailsView as either success or failure.
 */
package com.telravex.tempsteward.ui.accountdetails;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.bean.PersonInfoBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

import java.util.HashMap;
import java.util.Map;

public class AccountDetailsPresenter {
    private static final String TAG = "AccountDetails";
    private Context mContext;
    private IAccountDetailsView mView;
    private AccountDetailsModel mModel;

    public AccountDetailsPresenter(Context context, IAccountDetailsView view) {
        mView = view;
        mContext = context;
        mModel = new AccountDetailsModel();
    }

    /**
     * 获取子账号详情
     */
    public void getAccountDetails(String accountId) {
        // The map holds only the accountId key and is passed unchanged through the model to
        // HttpUtils.getPersonInfo.
        Map<String, String> body = new HashMap<>();
        body.put("accountId", accountId);
        // No scheduler is composed here or in the model, so the thread the callbacks run on
        // depends on the Observable HttpUtils returns.
        mModel.getAccountDetails(body)
                .subscribe(new BaseObserver<PersonInfoBean>(mContext, MainConstant.SHOW_LOADING_DIALOG, "") {
                    @Override
                    public void onSuccess(PersonInfoBean result) {
                        // A delivered response is not enough: only errorCode 1111 counts as
                        // success. Any other code reaches the view with the same fixed message as
                        // a transport failure.
                        if (result.getErrorCode() == 1111) {
                            Log.i(TAG, "onSuccess: 获取子账号详情成功");
                            mView.getAccountDetailsSuccess(result);
                            Log.i(TAG, "result: " + new Gson().toJson(result));
                        } else {
                            Log.i(TAG, "onSuccess: 获取子账号详情失败");
                            mView.getAccountDetailsFailure("获取子账号详情失败");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        Log.i(TAG, "onFailure: 获取子账号详情失败 " + message);
                        mView.getAccountDetailsFailure("获取子账号详情失败");
                    }
                });
    }
}
