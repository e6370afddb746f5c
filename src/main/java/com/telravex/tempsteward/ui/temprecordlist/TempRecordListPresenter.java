/*
 * Fetches the report list for `IRecordListView` through `TempRecordListModel` and routes the
 * outcome to the view. Subscribing starts the request, and `BaseObserver` shows a loading dialog.
 * Error code 1111 counts as success; any other code, or a transport failure, reaches the view as
 * the same failure message.
 */
package com.telravex.tempsteward.ui.temprecordlist;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.ReportListBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

public class TempRecordListPresenter extends BasePresenter<TempRecordListModel, IRecordListView> {
    private static final String TAG = "TempRecordList";

    public TempRecordListPresenter(Context mContext, IRecordListView mView) {
        super(mContext, mView);
        // The model is created here, so `getAllReport` can be called right after construction.
        this.mModel = new TempRecordListModel();
    }

    public void getAllReport() {
        mModel.getAllReport().subscribe(new BaseObserver<ReportListBean>(mContext, MainConstant.SHOW_LOADING_DIALOG, "") {
            @Override
            public void onSuccess(ReportListBean result) {
                // Only code 1111 passes the full result on; any other code yields a generic
                // message, and the server's details are logged nowhere.
                if (result.getErrorCode() == 1111) {
                    Log.i(TAG, "onSuccess: 查询报告记录列表成功");
                    Log.i(TAG, "result: " + new Gson().toJson(result));
                    mView.getAllReportSuccess(result);
                } else {
                    Log.i(TAG, "onSuccess: 查询报告记录列表失败");
                    mView.getAllReportFailure("查询报告数据失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "onFailure: 查询报告记录列表  " + msg);
                // Uses the same text as the non-1111 branch, so the view cannot tell a network
                // error from a server rejection.
                mView.getAllReportFailure("查询报告数据失败");
            }
        });
    }
}
