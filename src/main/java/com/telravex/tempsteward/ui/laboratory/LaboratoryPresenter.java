/*
 * Bridges the lab-report screen and its model: each public method subscribes to a model Observable
 * with a BaseObserver that shows the loading dialog, then turns the response into exactly one view
 * callback. The two fetch methods differ only in whether the report is looked up by photo name or
 * by report id, and both read the same DataInputBean shape. Saving takes an already filled
 * DataInputBean and reports success only when the response flag says so.
 */
package com.telravex.tempsteward.ui.laboratory;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.DataInputBean;
import com.telravex.tempsteward.bean.SaveAnalysisReportBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

/**
 * 化验单解读
 */

public class LaboratoryPresenter extends BasePresenter<LaboratoryModel,ILaboratoryView> {

    private static final String TAG = "LaboratoryPresenter";

    public LaboratoryPresenter(Context context, ILaboratoryView iView) {
        super(context, iView);
        mModel = new LaboratoryModel();
    }

    public void getPictureDataByPhotoName(Context context,String photoName){
        mModel.getPictureDataByPhotoName(photoName).subscribe(new BaseObserver<DataInputBean>(context,MainConstant.SHOW_LOADING_DIALOG,"") {
            @Override
            public void onSuccess(DataInputBean result) {
                Log.i(TAG, "onSuccess: result "+new Gson().toJson(result));
                // A response can arrive as a transport success yet carry a parse failure: when the
                // nested message equals this fixed text, the view gets a generic failure message
                // instead of the data.
                if(result.getResult().getData().getMsg().equals("解析失败！")){
                    mView.getLaboratoryDataFailure("解析化验单失败");
                }else {
                    mView.getLaboratoryDataSuccess(result);
                }
            }

            @Override
            public void onFailure(String message) {
                Log.i(TAG, "onFailure:  "+message);
                mView.getLaboratoryDataFailure(message);
            }
        });
    }

    public void getPictureDataByReportId(Context context,String reportId){
        mModel.getPictureDataByReportId(reportId).subscribe(new BaseObserver<DataInputBean>(context,MainConstant.SHOW_LOADING_DIALOG,"") {
            @Override
            public void onSuccess(DataInputBean result) {
                Log.i(TAG, "onSuccess: result "+new Gson().toJson(result));
                // Same parse-failure check as the photo-name lookup; any other message, including
                // an empty one, is passed on as success.
                if(result.getResult().getData().getMsg().equals("解析失败！")){
                    mView.getLaboratoryDataFailure("解析化验单失败");
                }else {
                    mView.getLaboratoryDataSuccess(result);
                }
            }

            @Override
            public void onFailure(String message) {
                Log.i(TAG, "onFailure:  "+message);
                mView.getLaboratoryDataFailure(message);
            }
        });
    }

    public void saveAnalysisReport(Context context, DataInputBean reportBean){
        mModel.saveAnalysisReport(reportBean).subscribe(
                new BaseObserver<SaveAnalysisReportBean>(context,MainConstant.SHOW_LOADING_DIALOG,"") {
            @Override
            public void onSuccess(SaveAnalysisReportBean result) {
                Log.i(TAG, "onSuccess: result "+new Gson().toJson(result));
                // Only the response flag decides the outcome; a false flag becomes a fixed failure
                // message rather than the server's own text.
                if(result.isSuccess()){
                    mView.saveAnalysisReportSuccess(result);
                }else{
                    mView.saveAnalysisReportFailure("保存数据失败");
                }
            }

            @Override
            public void onFailure(String message) {
                Log.i(TAG, "onFailure:  "+message);
                // Network or observer-level failures during save are reported through the
                // data-fetch failure callback, not through saveAnalysisReportFailure.
                mView.getLaboratoryDataFailure(message);
            }
        });
    }
}
