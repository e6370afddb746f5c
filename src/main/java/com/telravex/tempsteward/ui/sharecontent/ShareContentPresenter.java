/*
 * Fetches the share download content through the model and passes the outcome to the view. On
 * success the view gets the result as is; on failure it gets a fixed message.
 */
package com.telravex.tempsteward.ui.sharecontent;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.ShareDownloadBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

public class ShareContentPresenter extends BasePresenter<ShareContentModel, IShareContentView> {

    private static final String TAG = "ShareContent";

    public ShareContentPresenter(Context mContext, IShareContentView mView) {
        super(mContext, mView);
        // The model is set here, after the base constructor, so it is ready before
        // getShareDownload is called.
        mModel = new ShareContentModel();
    }

    public void getShareDownload() {
        mModel.getShareDownload().subscribe(new BaseObserver<ShareDownloadBean>(mContext,MainConstant.SHOW_LOADING_DIALOG,"") {
            @Override
            public void onSuccess(ShareDownloadBean result) {
                Log.i(TAG, "onSuccess: 获取分享下载链接的标题、描述等内容成功");
                Log.i(TAG, "result: " + new Gson().toJson(result));
                mView.getShareContentSuccess(result);
            }

            @Override
            public void onFailure(String errorMsg) {
                Log.i(TAG, "onFailure: 获取分享下载链接的标题、描述等内容失败 " + errorMsg);
                // The view always gets this fixed message, and the original errorMsg reaches only
                // the log.
                mView.getShareContentFailure("获取分享链接失败");
            }
        });
    }

}
