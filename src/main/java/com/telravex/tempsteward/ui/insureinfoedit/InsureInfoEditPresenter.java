/*
 * Sends the bind request through InsureInfoEditModel and reports the outcome to the view.
 * BaseObserver receives the context, MainConstant.SHOW_UPLOAD_DIALOG and a progress message, so
 * any dialog shown during the upload follows that base class. A response counts as success only
 * when its error code is 1111. Any other code reaches the view as the fixed text "绑定失败", while
 * request failures pass on their own message.
 */
package com.telravex.tempsteward.ui.insureinfoedit;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.BindInsuredPersonBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

public class InsureInfoEditPresenter extends BasePresenter<InsureInfoEditModel,IInsureInfoEditView> {
    private static final String TAG = "InsureInfoEdit";

    public InsureInfoEditPresenter(Context context, IInsureInfoEditView view) {
        super(context, view);
        // The base constructor keeps the context and view used below as mContext and mView, and
        // the model is created here.
        mModel = new InsureInfoEditModel();
    }

    public void bindInsuredPerson(String insurePerson) {
        mModel.bindInsuredPerson(insurePerson)
                .subscribe(new BaseObserver<BindInsuredPersonBean>(mContext,MainConstant.SHOW_UPLOAD_DIALOG,"正在提交绑定信息") {
                    @Override
                    public void onSuccess(BindInsuredPersonBean result) {
                        // For example, a response with error code 1111 reaches
                        // bindInsuredPersonSuccess, and the screen closes. Any other code, even in
                        // a successful reply, goes to bindInsuredPersonFailure.
                        if (result.getErrorCode() == 1111) {
                            Log.i(TAG, "onSuccess: 绑定被保人成功");
                            Log.i(TAG, "result: " + new Gson().toJson(result));
                            mView.bindInsuredPersonSuccess(result);
                        } else {
                            Log.i(TAG, "onSuccess: 绑定被保人失败");
                            mView.bindInsuredPersonFailure("绑定失败");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        Log.i(TAG, "onFailure: 绑定被保人失败 " + message);
                        mView.bindInsuredPersonFailure(message);
                    }
                });
    }
}
