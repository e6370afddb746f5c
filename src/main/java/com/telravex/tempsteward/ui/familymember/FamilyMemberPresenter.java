/*
 * Sits between FamilyMemberActivity and FamilyMemberModel. Each public method subscribes to a
 * model Observable through a BaseObserver and turns the outcome into one of the IFamilyMemberView
 * callbacks. The model is created in the constructor, so both methods depend on construction
 * having finished.
 */
package com.telravex.tempsteward.ui.familymember;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.AllAccountBean;
import com.telravex.tempsteward.bean.DeleteAccountBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

public class FamilyMemberPresenter extends BasePresenter<FamilyMemberModel, IFamilyMemberView> {

    private static final String TAG = "FamilyMember";

    public FamilyMemberPresenter(Context context, IFamilyMemberView view) {
        super(context, view);
        this.mModel = new FamilyMemberModel();


    }


    public void getAllAccount(Context context) {

        // Each call makes a new subscription and starts a new request; earlier ones are not
        // cancelled here.
        mModel.getAllAccount().subscribe(new BaseObserver<AllAccountBean>(context, MainConstant.SHOW_LOADING_DIALOG, "") {
            @Override
            public void onSuccess(AllAccountBean result) {
                Log.i(TAG, "onSuccess: 获取子账号列表成功");
                Log.i(TAG, "onSuccess: result "+new Gson().toJson(result));
                // An empty or null list is passed on too, so the screen can drop members it
                // showed before.
                mView.getAllAccountSuccess(result);

            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "onFailure: 获取子账号列表失败 "+msg);
                mView.getAllAccountFailure(msg);
            }
        });
    }


    public void deleteAccount(String id,Context context) {
        mModel.deleteAccount(id).subscribe(new BaseObserver<DeleteAccountBean>(context, MainConstant.SHOW_UPLOAD_DIALOG, "正在删除。。。") {
            @Override
            public void onSuccess(DeleteAccountBean deleteAccountBean) {
                // A response that arrives is not enough: only errorCode 1111 counts as success.
                // Any other code is passed to deleteAccountFailure with the server's message.
                if (deleteAccountBean.getErrorCode() == 1111) {
                    Log.i(TAG, "onSuccess: 删除子账号成功 ");
                    mView.deleteAccountSuccess(deleteAccountBean);
                } else {
                    Log.i(TAG, "onSuccess: 删除子账号失败");
                    mView.deleteAccountFailure(deleteAccountBean.getErrorMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Called when the request itself fails; the observer's message is passed to the
                // view unchanged.
                Log.i(TAG, "onFailure: 删除子账号失败 "+msg);
                mView.deleteAccountFailure(msg);
            }
        });

    }
}
