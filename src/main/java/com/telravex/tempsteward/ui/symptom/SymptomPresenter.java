/*
 * Loads the symptom list and saves a new symptom record. Each method gets an Observable from
 * SymtomModel and subscribes a BaseObserver that shows a dialog, then hands the outcome to
 * ISymptomView. A response counts as success only when its errorCode is 1111. Any other code, and
 * any transport failure, goes to the view's failure callback.
 */
package com.telravex.tempsteward.ui.symptom;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.AddSymptomBean;
import com.telravex.tempsteward.bean.SymptomListBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

import java.util.List;

public class SymptomPresenter extends BasePresenter<SymtomModel, ISymptomView> {

    private static final String TAG = "Symptom";

    public SymptomPresenter(Context mContext, ISymptomView mView) {
        super(mContext, mView);
        // mModel is the field inherited from BasePresenter; it is set here, after super, so it
        // exists before either request method runs.
        mModel=new SymtomModel();
    }

    public void getSymptomListData(String accountId){

        mModel.getSymptomListData(accountId).subscribe(new BaseObserver<SymptomListBean>(mContext,MainConstant.SHOW_LOADING_DIALOG,"") {
            @Override
            public void onSuccess(SymptomListBean bean) {
                // Any code other than 1111 is reported to the view with a fixed message, and the
                // server's own text is not passed on.
                if(bean.getErrorCode()==1111){
                    Log.i(TAG, "onSuccess: 获取症状感觉列表的数据成功");
                    // The whole bean is serialized to JSON only for the log.
                    Log.i(TAG, "result: "+new Gson().toJson(bean));
                    mView.getSymptomListSuccess(bean);
                }else{
                    Log.i(TAG, "onSuccess: 获取症状感觉列表的数据失败");
                    mView.getSymptomListFailure("获取数据失败");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Log.i(TAG, "onFailure: 获取症状感觉列表的数据失败 "+errorMsg);
                mView.getSymptomListFailure("获取数据失败");
            }
        });
    }

    /**
     * 添加症状感觉的记录
     * @param accountId
     * @param generateTime
     * @param content
     * @param strList
     * @param picList
     */
    public void addSymptom(String accountId,String generateTime,String content, List<String> strList,List<String> picList){

        // Unlike the list request, this observer is built with a progress text for the save.
        mModel.addSymptom(accountId, generateTime, content, strList, picList).subscribe(new BaseObserver<AddSymptomBean>(mContext,MainConstant.SHOW_UPLOAD_DIALOG,"正在保存数据"){
            @Override
            public void onSuccess(AddSymptomBean bean) {

                // Here a non-1111 code passes the server's errorMsg to the view, unlike the list
                // request, which always sends a fixed text.
                if(bean.getErrorCode()==1111){
                    Log.i(TAG, "onSuccess: 新增一条症状感觉成功");
                    mView.addSymptomSuccess(bean);
                    Log.i(TAG, "result: "+new Gson().toJson(bean));
                }else{
                    Log.i(TAG, "onSuccess: 新增一条症状感觉失败");
                    mView.addSymptomFailure(bean.getErrorMsg());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // The transport error text is only logged; the view gets a fixed save-failed
                // message instead.
                Log.i(TAG, "onFailure: 新增一条症状感觉失败 "+errorMsg);
                mView.addSymptomFailure("保存数据失败");
            }
        });
    }
}
