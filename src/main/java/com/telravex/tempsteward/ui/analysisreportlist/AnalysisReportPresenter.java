/*
 * Loads the lab report list through the model and routes the outcome to the view. It subscribes
 * with a BaseObserver set to show a loading dialog. A response that arrives but has its success
 * flag false is turned into a fixed failure message. A transport failure passes its own message
 * through instead.
 */
package com.telravex.tempsteward.ui.analysisreportlist;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.LaboratoryReportBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

public class AnalysisReportPresenter extends BasePresenter<AnalysisReportModel, IAnalysisReportView> {
    private static final String TAG = "AnalysisReport";
    public AnalysisReportPresenter(Context context, IAnalysisReportView baseView) {
        super(context, baseView);

        // The model is built here rather than by the base class, so getAnalysisReportListData
        // depends on this constructor having run.
        mModel = new AnalysisReportModel();
    }

    /**
     * The context passed in goes to the observer for its dialog, not the one stored by the base
     * class.
     */
    public void getAnalysisReportListData(Context context){
        mModel.getAnalysisReportListData()
                .subscribe(new BaseObserver<LaboratoryReportBean>(context, MainConstant.SHOW_LOADING_DIALOG, "") {
                    @Override
                    public void onSuccess(LaboratoryReportBean reportBean) {

                        Log.i(TAG, "onSuccess: result " + new Gson().toJson(reportBean));
                        // A reply with isSuccess false still arrives in onSuccess, so it has to be
                        // checked here to count as a failure.
                        if (reportBean.isSuccess()){
                            mView.getAnalysisReportSuccess(reportBean);
                        } else {
                            mView.getAnalysisReportFailure("获取化验单失败");
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        Log.i(TAG, "onFailure:  " + msg);
                        mView.getAnalysisReportFailure(msg);
                    }
                });
    }
}
