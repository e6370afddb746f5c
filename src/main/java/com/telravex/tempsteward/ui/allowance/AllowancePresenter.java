/*
 * Connects the allowance model to the view. Each public method subscribes to one model request
 * through a BaseObserver and forwards the outcome to one view callback. A reply counts as success
 * only when its error code is 1111; any other code, and any transport failure, goes to the
 * matching failure callback. The presenter holds nothing beyond the model and view, so the
 * activity decides the order of calls: authorisation check, upload, official-account check, claim.
 */
package com.telravex.tempsteward.ui.allowance;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.AllowanceListBean;
import com.telravex.tempsteward.bean.GetAllowanceBean;
import com.telravex.tempsteward.bean.IsAuthorWeiXinBean;
import com.telravex.tempsteward.bean.IsFocusGzhBean;
import com.telravex.tempsteward.bean.WeiXinAuthResponseBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

public class AllowancePresenter extends BasePresenter<AllowanceModel, IAllowanceView> {

    private static final String TAG = "Allowance";

    public AllowancePresenter(Context context, IAllowanceView view) {
        super(context, view);
        // Each request method dereferences mModel, so it must be set here before any of them runs.
        mModel = new AllowanceModel();
    }

    public void getAllowanceListData() {
        // The constructor arguments (the loading dialog with no text, or the upload dialog with a
        // message) are read by BaseObserver.
        mModel.getAllowanceListData().subscribe(new BaseObserver<AllowanceListBean>(mContext,MainConstant.SHOW_LOADING_DIALOG,"") {
            @Override
            public void onSuccess(AllowanceListBean result) {
                // A reply that arrives but carries another error code still reaches the failure
                // callback, with a fixed message.
                if (result.getErrorCode()==1111) {
                    Log.i(TAG, "onSuccess: 获取关怀金列表成功");
                    // The whole result is logged as JSON for inspection.
                    Log.i(TAG, "result: " + new Gson().toJson(result));
                    mView.getAllowanceListSuccess(result);
                } else {
                    Log.i(TAG, "onSuccess: 查看关怀金列表失败");
                    mView.getAllowanceListFailure("获取关怀金失败");
                }
            }

            @Override
            public void onFailure(String error) {
                Log.i(TAG, "onFailure: 获取关怀金失败 "+error);
                mView.getAllowanceListFailure("获取关怀金失败");
            }
        });
    }

    public void isAuthorWeiXin() {
        mModel.isAuthorWeiXin().subscribe(new BaseObserver<IsAuthorWeiXinBean>(mContext,MainConstant.SHOW_LOADING_DIALOG,"") {
            @Override
            public void onSuccess(IsAuthorWeiXinBean result) {
                if (result.getErrorCode()==1111) {
                    Log.i(TAG, "onSuccess: 获取用户是否授权微信状态成功");
                    Log.i(TAG, "result: " + new Gson().toJson(result));
                    mView.getIsAuthorWeiXinSuccess(result);
                } else {
                    Log.i(TAG, "onSuccess: 获取用户是否授权微信状态失败");
                    mView.getIsAuthorWeiXinFailure("获取是否授权微信状态失败,请重试");
                }
            }

            @Override
            public void onFailure(String error) {
                Log.i(TAG, "onFailure: 获取用户是否授权微信状态失败 "+error);
                // Unlike the other failure handlers, this one passes BaseObserver's raw error text
                // to the view, so the user sees that text in the toast.
                mView.getIsAuthorWeiXinFailure(error);
            }
        });
    }

    public void uploadWxAuth(String accessToken, String openId, String unionId,
                             String name, String sexual, String icon) {
        mModel.uploadWxAuth(accessToken,openId,unionId,name,sexual,icon)
                .subscribe(new BaseObserver<WeiXinAuthResponseBean>(mContext,MainConstant.SHOW_UPLOAD_DIALOG,"正在上传微信授权信息") {
            @Override
            public void onSuccess(WeiXinAuthResponseBean result) {
                if (result.getErrorCode()==1111) {
                    Log.i(TAG, "onSuccess: 上传微信授权信息成功");
                    Log.i(TAG, "result: " + new Gson().toJson(result));
                    mView.uploadWxAuthSuccess(result);
                } else {
                    Log.i(TAG, "onSuccess: 上传微信授权信息失败");
                    mView.uploadWxAuthError("上传微信授权信息失败");
                }
            }

            @Override
            public void onFailure(String error) {
                Log.i(TAG, "onFailure:  上传微信授权信息失败 "+error);
                mView.uploadWxAuthError("上传微信授权信息失败");
            }
        });
    }

    public void isFocusGzh() {
        // Its outcome decides the dialog text and whether ok will send the claim.
        mModel.isFocusGzh().subscribe(new BaseObserver<IsFocusGzhBean>(mContext,MainConstant.SHOW_LOADING_DIALOG,"") {
            @Override
            public void onSuccess(IsFocusGzhBean result) {
                if (result.getErrorCode()==1111) {
                    Log.i(TAG, "onSuccess: 获取用户是否关注微信公众号状态成功");
                    Log.i(TAG, "result: " + new Gson().toJson(result));
                    mView.getIsFocusGzhSuccess(result);
                } else {
                    Log.i(TAG, "onSuccess: 获取用户是否关注微信公众号状态失败");
                    mView.getIsFocusGzhFailure("获取用户是否关注微信公众号状态失败");
                }
            }

            @Override
            public void onFailure(String error) {
                Log.i(TAG, "onFailure: 获取关怀金失败 "+error);
                mView.getIsFocusGzhFailure("获取用户是否关注微信公众号状态失败");
            }
        });
    }

    public void getAllowance(String bountyId) {
        // Reached only from the dialog's ok button after the account was found followed; bountyId
        // is the id stored from the last tap.
        mModel.getAllowance(bountyId).subscribe(new BaseObserver<GetAllowanceBean>(mContext,MainConstant.SHOW_UPLOAD_DIALOG,"正在处理") {
            @Override
            public void onSuccess(GetAllowanceBean result) {
                if (result.getErrorCode()==1111) {
                    Log.i(TAG, "onSuccess: 领取关环金成功");
                    Log.i(TAG, "result: " + new Gson().toJson(result));
                    // On success the activity shows a toast and reloads the list.
                    mView.getAllowanceSuccess(result);
                } else {
                    Log.i(TAG, "onSuccess: 领取关环金失败");
                    mView.getAllowanceFailure("领取关环金失败");
                }
            }

            @Override
            public void onFailure(String error) {
                Log.i(TAG, "onFailure: 领取关环金失败"+error);
                mView.getAllowanceFailure("领取关环金失败");
            }
        });
    }
}
