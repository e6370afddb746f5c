/*
 * Sends visit-record requests through SeeDoctorRecordModel and reports each result to
 * ISeeDoctorRecordView. One request adds a record, the other loads an account's record list. Each
 * reply is judged in two steps. First, did the request complete (onSuccess or onFailure)? Second,
 * is the returned bean's error code exactly 1111? Only a code of 1111 reaches a view success
 * method; any other code, or a failed request, goes to the matching failure method.
 */
package com.telravex.tempsteward.ui.seedoctorrecord;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.AddSeeDoctorRecordBean;
import com.telravex.tempsteward.bean.SeeDoctorRecordBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

import java.util.List;

public class SeeDoctorRecordPresenter extends BasePresenter<SeeDoctorRecordModel, ISeeDoctorRecordView> {

    private static final String TAG = "SeeDoctorRecord";

    /**
     * The model is created here, not passed in, so mModel is set before any public method can use
     * it.
     */
    public SeeDoctorRecordPresenter(Context mContext, ISeeDoctorRecordView mView) {
        super(mContext, mView);
        this.mModel = new SeeDoctorRecordModel();
    }


    //新增一条就诊记录
    public void addSeeDoctorRecord(String accountId, String generateTime, String content,
                                     List<String> strList,
                                     List<String> picList){
        mModel.addSeeDoctorRecordBean(accountId,generateTime,content,strList,picList)
                .subscribe(new BaseObserver<AddSeeDoctorRecordBean>(mContext, MainConstant.SHOW_UPLOAD_DIALOG,
                        "正在保存就诊记录") {
                    @Override
                    public void onSuccess(AddSeeDoctorRecordBean addSeeDoctorRecordBean) {
                        // A completed request can still be refused: any error code other than 1111
                        // goes to the view along with the server's own error message.
                        if (addSeeDoctorRecordBean.getErrorCode()!=1111){
                            Log.i(TAG, "onSuccess: 新增一条就诊记录失败");
                            mView.addSeeDoctorRecordFailure(addSeeDoctorRecordBean.getErrorMsg());
                        }else{
                            Log.i(TAG, "onSuccess: 新增一条就诊记录成功");
                            mView.addSeeDoctorRecordSuccess(addSeeDoctorRecordBean);
                            // The Gson dump only feeds the log, and it happens after the view has
                            // already been given the bean.
                            Log.i(TAG, "result: " + new Gson().toJson(addSeeDoctorRecordBean));
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        Log.i(TAG, "onFailure: 新增一条就诊记录失败 "+msg);
                        // The BaseObserver message msg appears only in the log; the user sees a
                        // fixed text instead.
                        mView.addSeeDoctorRecordFailure("保存数据失败");
                    }
                });
    }


    //获取就诊记录列表的数据
    public void getSeeDoctorRecordData(String accountId){
        mModel.getSeeDoctorRecordData(accountId)
                .subscribe(new BaseObserver<SeeDoctorRecordBean>(mContext,MainConstant.SHOW_LOADING_DIALOG,"") {
                    @Override
                    public void onSuccess(SeeDoctorRecordBean seeDoctorRecordBean) {
                        if (seeDoctorRecordBean.getErrorCode()!=1111){
                            Log.i(TAG, "onSuccess: 获取就诊记录列表的数据失败");
                            // When the code is not 1111, the view gets an empty message rather
                            // than the bean's error message.
                            mView.getSeeDoctorRecordDataFailure("");
                        }else{
                            Log.i(TAG, "onSuccess: 获取就诊记录列表的数据成功");
                            mView.getSeeDoctorRecordDataSuccess(seeDoctorRecordBean);
                            Log.i(TAG, "result: " + new Gson().toJson(seeDoctorRecordBean));
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        Log.i(TAG, "onFailure: 获取就诊记录列表的数据失败 "+msg);
                        mView.getSeeDoctorRecordDataFailure("保存数据失败");
                    }
                });
    }
}
