/*
 * Loads the indices of one check through AddMissDataModel and hands the parsed reply or an error
 * message to IAddMissDataView. The model is created in the constructor. Each getCheckItemBean call
 * subscribes a new BaseObserver to the model's Observable and routes the outcome to one of the
 * view's two callbacks.
 */
package com.telravex.tempsteward.ui.addmissdata;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.CheckItemBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

public class AddMissDataPresenter extends BasePresenter<AddMissDataModel, IAddMissDataView> {

    private static final String TAG = "AddMissDataPresenter";

    public AddMissDataPresenter(Context context, IAddMissDataView view) {
        super(context, view);
        mModel = new AddMissDataModel();
    }

    public void getCheckItemBean(Context context, String code) {
        mModel.getCheckItemBean(code).subscribe(new BaseObserver<CheckItemBean>(context, MainConstant.SHOW_LOADING_DIALOG, "") {
            @Override
            public void onSuccess(CheckItemBean checkItemBean) {
                // The whole reply is logged as JSON before its success flag is checked.
                Log.i(TAG, "onSuccess: result " + new Gson().toJson(checkItemBean));

                // A reply with isSuccess false gets fixed text, while onFailure passes its own
                // message straight to the view.
                if (checkItemBean.isSuccess()) {
                    mView.getCheckItemBeanSuccess(checkItemBean);
                } else {
                    mView.getCheckItemBeanFailure("获取项目信息失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "onFailure:  " + msg);
                mView.getCheckItemBeanFailure(msg);
            }
        });
    }
}
