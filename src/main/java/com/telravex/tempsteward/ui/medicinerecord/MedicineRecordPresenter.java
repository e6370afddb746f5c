/*
 * Runs medicine-record requests through MedicineRecordModel and sends each outcome to an
 * IMedicineRecordView. A reply counts as success only when its error code is 1111. Otherwise the
 * view gets the server's errorMsg, and a request failure gives the view a fixed message instead.
 * Loading shows a plain loading dialog, while saving shows an upload dialog with a saving text.
 */
package com.telravex.tempsteward.ui.medicinerecord;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.AddMedicineRecordBean;
import com.telravex.tempsteward.bean.MedicineRecordBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

import java.util.List;

public class MedicineRecordPresenter extends BasePresenter<MedicineRecordModel,IMedicineRecordView> {

    private static final String TAG = "MedicineRecord";
    public MedicineRecordPresenter(Context context,IMedicineRecordView view){
        // The base class keeps the context and view used below as mContext and mView; the model is
        // set after that call.
        super(context, view);
        mModel = new MedicineRecordModel();
    }


    public void getMedicineRecordData(String accountId){
        mModel.getMedicineRecordData(accountId).subscribe(new BaseObserver<MedicineRecordBean>(mContext, MainConstant.SHOW_LOADING_DIALOG, "") {
            @Override
            public void onSuccess(MedicineRecordBean medicineRecordBean) {
                // This line logs on every reply, including ones that the error-code check below
                // then treats as a failure.
                Log.i(TAG, "onSuccess: 获取用药记录成功");
                if (medicineRecordBean.getErrorCode() != 1111){
                    Log.i(TAG, "onSuccess: 获取用药记录失败");
                    mView.getMedicineRecordFailure(medicineRecordBean.getErrorMsg());
                } else {
                    Log.i(TAG, "用药记录数据: " + new Gson().toJson(medicineRecordBean));
                    mView.getMedicineRecordSuccess(medicineRecordBean);
                }
            }

            @Override
            public void onFailure(String err) {
                Log.i(TAG, "onFailure: 获取用药记录失败 " + err);
                mView.getMedicineRecordFailure("获取用药记录失败");
            }
        });
    }

    /**
     * 用药记录
     * @param accountId 账号Id
     * @param generateTime 生成时间
     * @param content 用药记录
     * @param strList 选中的常用药品
     * @param mContext 上下文用作进度条
     */
    public void addMedicineRecord(String accountId,String generateTime, String content,
                                  List<String> strList, Context mContext){
        // The mContext parameter hides the field, so the upload dialog uses the caller's context,
        // not the one given at construction.
        mModel.addMedicineRecord(accountId,generateTime, content,strList)
                .subscribe(new BaseObserver<AddMedicineRecordBean>(mContext, MainConstant.SHOW_UPLOAD_DIALOG, "正在保存数据") {
                    @Override
                    public void onSuccess(AddMedicineRecordBean addMedicineRecordBean) {
                        if (addMedicineRecordBean.getErrorCode() == 1111){
                            Log.i(TAG, "onSuccess: 新增一条用药记录成功");
                            // The view hears of the success before the result is logged as JSON.
                            mView.addMedicineRecordSuccess(addMedicineRecordBean);
                            Log.i(TAG, "result: " + new Gson().toJson(addMedicineRecordBean));
                            // Logs only whether the saved record came back null, writing one of
                            // two fixed words.
                            Log.i(TAG, "onSuccess: content1 " + (addMedicineRecordBean.getInMedicationRecordModel() == null ? "空" : "非空"));
                        } else {
                            Log.i(TAG, "onSuccess: 新增一条用药记录失败");
                            mView.addMedicineRecordFailure(addMedicineRecordBean.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        Log.i(TAG, "onFailure: 新增一条用药记录失败 " + err);
                        // A request failure drops err from the view message and sends a fixed
                        // text.
                        mView.addMedicineRecordFailure("保存数据失败");

                    }
                });
    }
}
