/*
 * Uploads a list of local image paths through `UploadPicModel` and reports the outcome to
 * `IUploadPicView`. `BaseObserver` shows an upload dialog with progress text while the request
 * runs. Error code 1111 is treated as success and passes the full result on. Any other code, or a
 * transport failure, gives the view one fixed failure message.
 */
package com.telravex.tempsteward.ui.uploadpic;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.UploadImgBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

import java.util.List;

public class UploadPicPresenter extends BasePresenter<UploadPicModel, IUploadPicView> {
    private static final String TAG = "UploadPic";

    public UploadPicPresenter(Context mContext, IUploadPicView mView) {
        super(mContext, mView);
        this.mModel = new UploadPicModel();
    }

    public void uploadPics(List<String> picsUrl) {
        mModel.uploadPics(picsUrl)
                .subscribe(new BaseObserver<UploadImgBean>(mContext, MainConstant.SHOW_UPLOAD_DIALOG, "正在上传图片") {
                    @Override
                    public void onSuccess(UploadImgBean result) {
                        // 1111 is the only code treated as success; any other code counts as a
                        // failed upload even though the request completed.
                        if (result.getErrorCode() == 1111) {
                            Log.i(TAG, "onSuccess: 上传图片成功");
                            // The view is called before the result is logged, so logging cannot
                            // delay or block the callback.
                            mView.uploadPicsSuccess(result);
                            Log.i(TAG, "result: " + new Gson().toJson(result));
                        } else {
                            Log.i(TAG, "onSuccess: 上传图片失败");
                            mView.uploadPicsFailure("上传图片失败");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        Log.i(TAG, "onFailure: " + msg);
                        // The same message as a rejected upload, so the view gets no transport
                        // details; those go only to the log.
                        mView.uploadPicsFailure("上传图片失败");
                    }
                });
    }
}
