/*
 * Fetches main-account data through a MainModel and reports the outcome to an IMainAccountView,
 * showing a loading dialog while the request runs. A reply counts as success only when its error
 * code is 1111. Any other code, and any request failure, reaches the view as the same fixed
 * failure message.
 */
package com.telravex.tempsteward.ui.mainaccount;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.bean.MainAccountBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;
import com.telravex.tempsteward.ui.main.MainModel;

/**
 * 主账号界面
 */

public class MainAccountPresenter {

    private static final String TAG = "MainAccount";
    private IMainAccountView mView;
    private Context mContext;
    private MainModel mModel;

    public MainAccountPresenter(Context context,IMainAccountView view){
        this.mContext = context;
        this.mView = view;
        mModel = new MainModel();
    }

    /**
     * 获取主账号界面的数据
     */
    public void getMainAccountData(){
        // BaseObserver is given the context and the loading-dialog flag, so this request shows its
        // dialog on that context while it runs.
        mModel.getMainAccountBean().subscribe(new BaseObserver<MainAccountBean>(mContext, MainConstant.SHOW_LOADING_DIALOG, "") {
            @Override
            public void onSuccess(MainAccountBean mainAccountBean) {
                if (mainAccountBean.getErrorCode() == 1111){
                    Log.i(TAG, "onSuccess: 获取主账号信息成功");
                    // The view is told of the success before the bean is logged as JSON.
                    mView.getMainAccountSuccess(mainAccountBean);
                    Log.i(TAG, "主账号信息: " + new Gson().toJson(mainAccountBean));

                } else {
                    Log.i(TAG, "onSuccess: 获取主账号信息失败");
                    mView.getMainAccountFailure("获取主账号信息失败");
                }
            }

            @Override
            public void onFailure(String err) {
                Log.i(TAG, "onFailure:获取主账号信息失败 " + err);
                mView.getMainAccountFailure("获取主账号信息失败");
            }
        });
    }
}
