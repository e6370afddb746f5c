/*
 * Sends portrait uploads and new-member submissions through AddMemberInfoModel and reports each
 * outcome to the IAddMemberInfoView it was built with. Each request method subscribes to the
 * Observable the model returns, using a BaseObserver. In onSuccess the server's error code is
 * checked, and only 1111 counts as success. onFailure handles the case where no usable response
 * arrived. Every path ends in the view's success or failure callback for that request.
 */
package com.telravex.tempsteward.ui.addmemberinfo;

import android.content.Context;
import android.util.Log;

import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.AddMemberInfoBean;
import com.telravex.tempsteward.bean.UploadImgBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

import java.util.List;

public class AddMemberInfoPresenter extends BasePresenter<AddMemberInfoModel, IAddMemberInfoView> {

    private static final String TAG = "AddMemberInfo";

    /**
     * The model is created here rather than passed in, so mModel is set before any request method
     * can run.
     */
    public AddMemberInfoPresenter(Context context, IAddMemberInfoView view) {
        super(context, view);
        mModel = new AddMemberInfoModel();
    }

    /**
     * 上传头像
     */
    public void uploadHeaderImg(String imagePath) {
        // Any response whose error code is not 1111 is shown as a failure, and so is a call to
        // onFailure.
        mModel.uploadPortrait(imagePath).subscribe(new BaseObserver<UploadImgBean>() {
            @Override
            public void onSuccess(UploadImgBean uploadImgBean) {
                Log.i(TAG, "onSuccess: ");
                int code = uploadImgBean.getErrorCode();
                if (code != 1111) {
                    Log.i(TAG, "onSuccess: 修改头像失败");
                    // The server's own message is not passed on for uploads; the view always gets
                    // the same fixed text.
                    mView.uploadPortraitFailure("修改头像失败");
                } else {
                    Log.i(TAG, "onSuccess: 修改头像成功");
                    mView.uploadPortraitSuccess(uploadImgBean);
                    List<String> list = uploadImgBean.getList();
                    if (list != null && list.size() > 0) {
                        String imgUrl = list.get(0);
                        Log.i(TAG, "imgUrl: " + imgUrl);
                        mView.uploadPortraitSuccess(uploadImgBean);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "onFailure: " + msg);
                mView.uploadPortraitFailure("修改头像失败");
            }
        });

    }

    /**
     * 添加成员
     */
    public void addMember(Context context, String icon, String name, String relation, String sexual, String birthday) {

        // The five member fields are passed on in the order the model method declares them. The
        // context is given to the observer, unlike in the upload call.
        mModel.addMemberInfo(icon, name, relation, sexual, birthday)
                .subscribe(new BaseObserver<AddMemberInfoBean>(context, MainConstant.SHOW_UPLOAD_DIALOG, "正在提交请求") {
                    @Override
                    public void onSuccess(AddMemberInfoBean addMemberInfoBean) {
                        // A rejected add forwards the server's errorMsg to the view. A call to
                        // onFailure instead uses fixed text, and the transport message is only
                        // logged.
                        int errorCode = addMemberInfoBean.getErrorCode();
                        if (errorCode != 1111) {
                            Log.i(TAG, "onSuccess: 添加成员失败");
                            mView.addMemberInfoFailure(addMemberInfoBean.getErrorMsg());
                        } else {
                            Log.i(TAG, "onSuccess: 添加成员信息成功");
                            mView.addMemberInfoSuccess(addMemberInfoBean);
                            Log.i(TAG, "createdTime: " + addMemberInfoBean.getSmAccountModel().getCreatedTime());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        Log.i(TAG, "onFailure: 添加成员信息失败 " + msg);
                        mView.addMemberInfoFailure("添加成员失败");
                    }
                });
    }
}
