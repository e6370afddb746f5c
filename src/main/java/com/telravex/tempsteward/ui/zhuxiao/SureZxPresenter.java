/*
 * Builds the deregistration request from phone, code and company, sends it through SureZxModel,
 * and reports the outcome to an ISureZxView. The response is observed with a BaseObserver that is
 * given a loading-dialog flag and the text shown while the request runs. Only an errorCode of 200
 * counts as success. Any other code, and any transport failure, reach the view as the same
 * check-your-phone-or-code message.
 */
package com.telravex.tempsteward.ui.zhuxiao;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BasePresenter;
import com.telravex.tempsteward.bean.SurezxBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.rxjava.BaseObserver;
import com.telravex.tempsteward.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class SureZxPresenter extends BasePresenter<SureZxModel, ISureZxView> {

    private static final String TAG = "SureZxPresenter";

    public SureZxPresenter(Context context, ISureZxView iSureZxView) {
        super(context, iSureZxView);
        // The model is created here, so Surezx relies on this constructor having run.
        mModel = new SureZxModel();
    }
    public void Surezx(String phone, String code, String company) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("company", company);
        Gson gson = new Gson();
        // The map is serialized into one JSON object with the keys phone, code and company, and
        // sent with HttpUtils' JSON media type.
        RequestBody body = RequestBody.create(HttpUtils.MEDIA_TYPE_JSON, gson.toJson(map));

        mModel.surezx(body)
                .subscribe(new BaseObserver<SurezxBean>(mContext, MainConstant.SHOW_UPLOAD_DIALOG, "正在注销") {
                    @Override
                    public void onSuccess(SurezxBean surezxBean) {
                        if (surezxBean.getErrorCode() == 200) {
                            Log.i(TAG, "onSuccess: 注销成功");
                            Gson gson = new Gson();
                            Log.i(TAG, "result: " + gson.toJson(surezxBean));
                            mView.surezxsuccess(surezxBean);
                        } else {
                            Log.i(TAG, "onSuccess: 注销失败");
                            mView.surezxError("请检查手机号或验证码");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        Log.i(TAG, "onFailure:  注销失败 " + msg);
                        mView.surezxError("请检查手机号或验证码");
                    }
                });
    }
}
