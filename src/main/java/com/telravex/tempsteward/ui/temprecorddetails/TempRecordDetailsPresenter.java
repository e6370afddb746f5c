/*
 * Fetches one group of temperature readings and the symptom data tied to a report, then hands each
 * result to the view. Each public method subscribes to the model's Observable with a BaseObserver.
 * A response whose error code is not 1111, or any failure reported to onFailure, ends in the
 * view's matching failure callback with a fixed message, so the view never sees the server's own
 * error text. Only a 1111 response is logged in full as JSON and passed to the success callback.
 */
package com.telravex.tempsteward.ui.temprecorddetails;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.AboutReportBean;
import com.telravex.tempsteward.bean.OneGroupTempDataBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

public class TempRecordDetailsPresenter extends BasePresenter<TempRecordDetailsModel, ITempRecordDetailsView> {

    private static final String TAG = "TempRecord";

    public TempRecordDetailsPresenter(Context context, ITempRecordDetailsView view) {
        super(context, view);
        // Assigned after super returns, so it replaces anything the base constructor may have set
        // for mModel.
        mModel = new TempRecordDetailsModel();
    }

    public void getOneGroupTempData(String groupID) {

        mModel.getOneGroupTempData(groupID)
                .subscribe(new BaseObserver<OneGroupTempDataBean>(mContext, MainConstant.SHOW_LOADING_DIALOG, "") {

                    @Override
                    public void onSuccess(OneGroupTempDataBean bean) {

                        // 1111 is the only code treated as success; for example, a bean with code
                        // 0 goes to getOneGroupTempDataFailure and is never logged as JSON.
                        if (bean.getErrorCode() != 1111) {
                            Log.i(TAG, "onSuccess: 查找温度数据失败");
                            mView.getOneGroupTempDataFailure("获取温度数据失败");
                            return;
                        }

                        Log.i(TAG, "onSuccess: 查找温度数据成功");

                        Log.i(TAG, "result: " + new Gson().toJson(bean));

                        mView.getOneGroupTempDataSuccess(bean);
                    }

                    @Override
                    public void onFailure(String message) {
                        Log.i(TAG, "onFailure: 查找温度数据失败 " + message);
                        mView.getOneGroupTempDataFailure("获取温度数据失败");
                    }
                });
    }

    public void getAboutReportSym(String reportID) {

        mModel.getAboutReportSym(reportID)
                .subscribe(new BaseObserver<AboutReportBean>(mContext, MainConstant.SHOW_LOADING_DIALOG, "") {

                    @Override
                    public void onSuccess(AboutReportBean bean) {

                        // Same rule as for the temperature data: the view gets a fixed message
                        // whatever the failing code.
                        if (bean.getErrorCode() != 1111) {
                            Log.i(TAG, "onSuccess: 查找报告记录相关症状感觉失败");
                            mView.getAboutReportSymFailure("获取数据失败");
                            return;
                        }

                        Log.i(TAG, "onSuccess: 查找报告记录相关症状感觉成功");

                        Log.i(TAG, "result: " + new Gson().toJson(bean));

                        mView.getAboutReportSymSuccess(bean);
                    }

                    @Override
                    public void onFailure(String message) {
                        Log.i(TAG, "onFailure: 查找报告记录相关症状感觉失败 " + message);
                        mView.getAboutReportSymFailure("获取数据失败");
                    }
                });
    }
}
