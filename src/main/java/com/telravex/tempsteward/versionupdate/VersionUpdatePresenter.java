/*
 * Fetches version update info through VersionUpdateModel and sends the outcome to an
 * IVersionUpdateView. getVersionUpdateInfo subscribes with a BaseObserver built from the stored
 * Context. A reply whose error code is 1111 counts as success and goes to getVersionUpdateSuccess.
 * Any other code, or a failure reported through onFailure, goes to getVersionUpdateFailure.
 */
package com.telravex.tempsteward.versionupdate;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.bean.VersionUpdateBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

public class VersionUpdatePresenter {
    private Context mContext;
    private VersionUpdateModel mModel;
    private IVersionUpdateView mView;
    private static final String TAG = "VersionUpdate";

    public VersionUpdatePresenter(Context context,IVersionUpdateView iVersionUpdateView){
        this.mView = iVersionUpdateView;
        this.mContext = context;
        this.mModel = new VersionUpdateModel();
    }
    public void getVersionUpdateInfo(String versionName){

            mModel.getVersionUpdateInfo(versionName).subscribe(new BaseObserver<VersionUpdateBean>(mContext, MainConstant.SHOW_LOADING_DIALOG, "") {
                @Override
                public void onSuccess(VersionUpdateBean versionUpdateBean) {
                    // Only code 1111 is success; any other value, e.g. 0 or 1112, passes the
                    // server's errorMsg straight to the view.
                    if (versionUpdateBean.getErrorCode() != 1111) {
                        Log.i(TAG, "onSuccess: 获取版本迭代信息失败");
                        mView.getVersionUpdateFailure(versionUpdateBean.getErrorMsg());
                    } else {
                        Log.i(TAG, "onSuccess: 获取版本迭代信息成功");
                        mView.getVersionUpdateSuccess(versionUpdateBean);
                        // The Gson dump runs after the view callback, only for logging, and
                        // serializes the whole bean again each time.
                        Log.i(TAG, "result: " + new Gson().toJson(versionUpdateBean));
                    }

                }

                @Override
                public void onFailure(String errorMsg) {
                    Log.i(TAG, "onFailure: 获取版本迭代信息失败 " + errorMsg);
                    // The view gets a fixed message here; the errorMsg passed to onFailure only
                    // reaches the log.
                    mView.getVersionUpdateFailure("获取版本迭代信息失败");
                }
            });
        }

}
