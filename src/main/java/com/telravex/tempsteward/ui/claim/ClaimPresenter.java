/*
 * Loads the claim list for an IClaimView. It subscribes to ClaimModel's Observable through a
 * BaseObserver created with the loading-dialog flag, then turns the outcome into the view's
 * success or failure callback. Both a bad error code and a transport failure reach the view as the
 * same fixed message.
 */
package com.telravex.tempsteward.ui.claim;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.ClaimListBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

public class ClaimPresenter extends BasePresenter<ClaimModel, IClaimView> {
    private static final String TAG = "Claim";

    public ClaimPresenter(Context context, IClaimView view) {
        super(context, view);
        mModel = new ClaimModel();
    }

    /**
     * 获取保险理赔列表数据
     */
    public void getClaimListData() {
        mModel.getClaimListData().subscribe(new BaseObserver<ClaimListBean>(mContext, MainConstant.SHOW_LOADING_DIALOG, "") {
            @Override
            public void onSuccess(ClaimListBean result) {
                // Only an error code of 1111 counts as success; any other code goes to the failure
                // callback, even if a body came back.
                if (1111 == result.getErrorCode()) {
                    Log.i(TAG, "onSuccess: 获取理赔列表的数据成功");
                    // Serializes the whole result to JSON for the log on each successful load.
                    Log.i(TAG, "result: " + new Gson().toJson(result));
                    mView.getClaimListSuccess(result);
                } else {
                    Log.i(TAG, "onSuccess: 获取理赔列表的数据失败");
                    mView.getClaimListFailure("获取数据失败");
                }

            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "onFailure: 获取理赔列表的数据失败 " + msg);
                // The transport message is only logged; the view gets the same fixed text as for a
                // bad error code.
                mView.getClaimListFailure("获取数据失败");
            }
        });
    }
}
