/*
 * Loads, edits and uploads a user's profile through PersonInfoModel, and reports each outcome to
 * the IPersoninfoView given at construction. Each public method builds a request, subscribes a
 * BaseObserver to the model's Observable, and sorts the reply into a success or a failure callback
 * on the view. A reply counts as success only when its error code is 1111. Anything else, and any
 * transport failure reported through onFailure, ends in the matching failure callback.
 */
package com.telravex.tempsteward.ui.personinfodetails;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.bean.ModifyPersonInfo;
import com.telravex.tempsteward.bean.ModifyPortrait;
import com.telravex.tempsteward.bean.PersonInfoBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;
import com.telravex.tempsteward.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class PersonInfoPresenter {
    private static final  String TAG = "PersonInfo";
    private Context mContext;
    private IPersoninfoView mView;
    private PersonInfoModel mModel;

    public PersonInfoPresenter(Context context, IPersoninfoView personinfoView) {
        mView = personinfoView;
        mContext = context;
        mModel = new PersonInfoModel();
    }

    /**
     * Sends the id as the only entry of a parameter map. The observer is built with the
     * presenter's own context, the SHOW_LOADING_DIALOG constant and an empty text.
     */
    public void getPersonInfo(String accountId) {
        Map<String,String> map = new HashMap<>();
        map.put("accountId",accountId);
        mModel.getPersonInfo(map).subscribe(new BaseObserver<PersonInfoBean>(mContext, MainConstant.SHOW_LOADING_DIALOG,"") {
            @Override
            public void onSuccess(PersonInfoBean bean) {
                // A reply can arrive with a code other than 1111. In that case the server's
                // errorMsg is passed through unchanged, so the view may show server-written text.
                if (bean.getErrorCode()==1111) {
                    Log.i(TAG, "onSuccess: 获取个人信息成功");
                    mView.getPersonInfoSuccess(bean);
                    Log.i(TAG, "result: "+new Gson().toJson(bean));
                } else {
                    Log.i(TAG, "onSuccess: 获取个人信息失败");
                    mView.getPersonInfoFailure(bean.getErrorMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "onFailure: 获取个人信息失败 "+msg);
                // On transport failure the msg is only logged, and the view always gets this fixed
                // text instead.
                mView.getPersonInfoFailure("获取个人信息失败");
            }
        });
    }

    /**
     * A null or empty path returns before any request, so the view gets neither a success nor a
     * failure callback.
     */
    public void modifyHeadPortrait(String headPortraitPath,String accountId) {
        if (TextUtils.isEmpty(headPortraitPath)) {
            return;
        }
        // Uses the no-argument BaseObserver constructor, unlike the other two requests, which pass
        // a context and a dialog constant.
        mModel.uploadHeaderImg(headPortraitPath,accountId).subscribe(new BaseObserver<ModifyPortrait>() {
            @Override
            public void onSuccess(ModifyPortrait modifyPortrait) {
                if (modifyPortrait.getErrorCode()==1111) {
                    Log.i(TAG, "onSuccess: 修改头像成功");
                    mView.uploadPortraitSuccess(modifyPortrait);
                } else {
                    // Both the non-1111 branch and onFailure send the same fixed text, so the view
                    // cannot tell a server rejection from a transport failure.
                    mView.uploadPortraitFailure("修改头像失败");
                    Log.i(TAG, "onSuccess: 修改头像失败 "+new Gson().toJson(modifyPortrait));
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "onFailure: "+msg);
                mView.uploadPortraitFailure("修改头像失败");
            }
        });
    }

    /**
     * The params map is serialized with Gson into a JSON body. The observer uses the context
     * argument, not mContext, together with the upload-dialog constant and its text.
     */
    public void modifyPersonInfo(Map<String, Object> params ,Context context) {
        String paramsJson = new Gson().toJson(params);
        Log.i(TAG, "modifyPersonInfo: "+paramsJson);
        RequestBody requestBody = RequestBody.create(HttpUtils.MEDIA_TYPE_JSON, paramsJson);
        mModel.modifyPersonInfo(requestBody).subscribe(new BaseObserver<ModifyPersonInfo>(context,MainConstant.SHOW_UPLOAD_DIALOG,"正在提交修改信息") {
            @Override
            public void onSuccess(ModifyPersonInfo modifyPersonInfo) {
                if (modifyPersonInfo.getErrorCode()==1111) {
                    Log.i(TAG, "onSuccess: 修改子账号个人信息成功");
                    mView.modifyPersonInfoSuccess(modifyPersonInfo);

                    modifyPersonInfo.getSmAccountModel();

                    Log.i(TAG, "result: "+new Gson().toJson(modifyPersonInfo));
                } else {
                    Log.i(TAG, "onSuccess: 修改子账号个人信息失败");
                    // A non-1111 reply passes the server's errorMsg to the view. onFailure below
                    // uses a fixed message instead.
                    mView.modifyPersonInfoFailure(modifyPersonInfo.getErrorMsg());
                }

            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "onFailure: 修改子账号个人信息失败 "+msg);
                mView.modifyPersonInfoFailure("修改个人信息失败");
            }
        });

    }
}
