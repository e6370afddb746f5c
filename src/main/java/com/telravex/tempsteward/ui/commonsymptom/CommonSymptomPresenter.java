/*
 * Fetches symptom data for a given dimension and reports it to an ICommonSymptomView. It
 * subscribes to CommonSymptomModel's Observable through a BaseObserver created with the
 * loading-dialog flag, then maps the result to the view's success or failure callback.
 */
package com.telravex.tempsteward.ui.commonsymptom;

import android.content.Context;
import android.util.Log;

import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.CommonSymptomBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;

public class CommonSymptomPresenter extends BasePresenter<CommonSymptomModel, ICommonSymptomView> {
    private static final String TAG = "Symptom";

    public CommonSymptomPresenter(Context context, ICommonSymptomView view) {
        super(context, view);
        mModel = new CommonSymptomModel();
    }

    /**
     * 获取常见症状相关的数据
     */
    public void getCommonSymptomData(int dimension) {
        mModel.getCommonSymptomData(dimension).subscribe(new BaseObserver<CommonSymptomBean>(mContext, MainConstant.SHOW_LOADING_DIALOG, "") {
            @Override
            public void onSuccess(CommonSymptomBean result) {
                // Success requires an error code of 1111; any other code sends a fixed message to
                // the failure callback.
                if (1111 == result.getErrorCode()) {
                    Log.i(TAG, "onSuccess: 获取症状感觉，用药记录，就诊记录成功");
                    mView.getCommonSymptomSuccess(result);
                } else {
                    Log.i(TAG, "onSuccess: 获取症状感觉，用药记录，就诊记录失败");
                    mView.getCommonSymptomSFailure("加载数据失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "onFailure: 获取症状感觉，用药记录，就诊记录失败 " + msg);
                // Unlike the error-code branch, this passes BaseObserver's own message straight to
                // the view, so the view can see different texts for the two kinds of failure.
                mView.getCommonSymptomSFailure(msg);
            }
        });
    }
}
