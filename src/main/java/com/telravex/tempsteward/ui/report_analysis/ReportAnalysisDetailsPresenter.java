/*
 * Requests a lab-report analysis, either from picture-recognition input or by report id, and hands
 * the result to the view. Each method subscribes to an Observable from ReportAnalysisDetailsModel
 * using a BaseObserver built with MainConstant.SHOW_LOADING_DIALOG. A response whose isSuccess()
 * is true goes to getAnalysisDataSuccess. A response with isSuccess() false, or an observer
 * failure, goes to getAnalysisDataFailure: a fixed message for the first case, the observer's own
 * message for the second. Both methods report through the same pair of view callbacks, so the view
 * cannot tell which request produced a result.
 */
package com.telravex.tempsteward.ui.report_analysis;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.DataInputBean;
import com.telravex.tempsteward.bean.ReportAnalysisDetailsBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

public class ReportAnalysisDetailsPresenter extends BasePresenter<ReportAnalysisDetailsModel, IReportAnalysisDetailsView> {

    private static final String TAG = "ReportAnalysisDetails";


    public ReportAnalysisDetailsPresenter(Context context, IReportAnalysisDetailsView iReportAnalysisDetailsView) {
        super(context, iReportAnalysisDetailsView);
        // The base constructor receives only the context and the view, so the model must be
        // created here before either request method is called; otherwise mModel is dereferenced
        // while still unset.
        mModel = new ReportAnalysisDetailsModel();
    }

    public void getAnalysisDetails(Context context, DataInputBean dataInputBean) {
        mModel.getAnalysisDetailsByPictureResult(dataInputBean).subscribe(new BaseObserver<ReportAnalysisDetailsBean>(context, MainConstant.SHOW_LOADING_DIALOG, "") {
            @Override
            public void onSuccess(ReportAnalysisDetailsBean reportAnalysisDetailsBean) {
                // A response that arrives but reports isSuccess() false counts as a failure and
                // never reaches the success callback.
                if (reportAnalysisDetailsBean.isSuccess()) {
                    // Here only successful responses are logged, while getDetailedReportByReportId
                    // logs every response before checking it.
                    Log.i(TAG, "onSuccess : " + new Gson().toJson(reportAnalysisDetailsBean));
                    mView.getAnalysisDataSuccess(reportAnalysisDetailsBean);
                } else {
                    mView.getAnalysisDataFailure("解析失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "onFailure : " + msg);
                // Transport or observer errors pass their message to the view unchanged, unlike
                // the fixed text used for a response with isSuccess() false.
                mView.getAnalysisDataFailure(msg);
            }
        });
    }

    public void getDetailedReportByReportId(Context context, String reportId) {
        mModel.getDetailedReportByReportId(reportId).subscribe(new BaseObserver<ReportAnalysisDetailsBean>(context, MainConstant.SHOW_LOADING_DIALOG, "") {
            @Override
            public void onSuccess(ReportAnalysisDetailsBean reportAnalysisDetailsBean) {
                Log.i(TAG, "onSuccess: result " + new Gson().toJson(reportAnalysisDetailsBean));
                if (reportAnalysisDetailsBean.isSuccess()) {
                    mView.getAnalysisDataSuccess(reportAnalysisDetailsBean);
                } else {
                    mView.getAnalysisDataFailure("解析化验单失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "onFailure:  " + msg);
                mView.getAnalysisDataFailure(msg);
            }
        });
    }
}
