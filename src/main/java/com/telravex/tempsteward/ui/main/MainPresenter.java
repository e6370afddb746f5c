/*
 * Relays main-screen requests through MainModel and reports results to IMainView; a response
 * counts as success only when its error code is 1111. Temperature uploads are retried on I/O
 * errors with a growing delay, tracked in instance fields that each addTemperature call resets,
 * and only their successes reach the view. Report generation adds the device's location from
 * LocationHelper. The report and today's-maximum requests pass dialog flags to BaseObserver and
 * report both kinds of failure to the view as fixed messages.
 */
package com.telravex.tempsteward.ui.main;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telravex.tempsteward.bean.AddRealReportBean;
import com.telravex.tempsteward.bean.TempRecordBean;
import com.telravex.tempsteward.bean.TodayMaxTempBean;
import com.telravex.tempsteward.bean.UploadTemperatureBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.helper.LocationHelper;
import com.telravex.tempsteward.rxjava.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class MainPresenter {

    private static final String TAG = "MainPresenter";
    private MainModel mModel;
    private IMainView mView;
    private Context mContext;

    //最大重试次数
    private int maxConnectCount = 10;
    //当前已经重试了的次数
    private int currentRetryCount = 0;
    //重试的间隔时间
    private int waitRetryTime = 0;

    public MainPresenter(Context context, IMainView view) {
        mContext = context;
        mView = view;
        mModel = new MainModel();
    }

    /**
     * 添加单个用户单次体温记录
     * @param tempRecordBean  tempRecordBean
     */
    public void addTemperature(TempRecordBean tempRecordBean) {
        // The counter is a field that outlives each call, so it is reset here. Without the reset,
        // a new upload would start with the retries an earlier one used up.
        currentRetryCount = 0;
        mModel.addTemperature(tempRecordBean)
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                        // Every error from the upload passes through this flatMap. Emitting an
                        // item makes retryWhen resubscribe to the upload, while emitting an error
                        // ends the chain and sends that error to the observer.
                        return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(final Throwable throwable) throws Exception {
                                Log.i(TAG, "发生异常 = " + throwable.toString());

                                //只有I/O异常才重试
                                if (throwable instanceof IOException) {
                                    //重试次数小于最大重试次数，这里设置重试条件
                                    Log.i(TAG, "属于IO异常，需重试");
                                    // maxConnectCount is 10, so up to 10 retries follow the first
                                    // attempt, and an eleventh I/O error ends the upload.
                                    if (currentRetryCount < maxConnectCount) {
                                        currentRetryCount++;
                                        Log.i(TAG, "重试次数 = " + currentRetryCount);

                                        // The delay grows by one second per retry: retry 1 waits
                                        // 2000 ms, retry 2 waits 3000 ms and retry 10 waits 11000
                                        // ms. That makes 65 seconds of waiting in all before the
                                        // upload gives up.
                                        waitRetryTime = 1000 + currentRetryCount * 1000;
                                        Log.i(TAG, "等待时间 =" + waitRetryTime);
                                        //设置等待时间
                                        return Observable.just(1).delay(waitRetryTime, TimeUnit.MILLISECONDS);
                                    } else {
                                        return Observable.error(new Throwable("重试次数已超过设置次数 = " + currentRetryCount + "，即 不再重试"));
                                    }
                                }
                                //非I/O异常，直接返回异常，不再重试
                                return Observable.error(new Throwable("发生了非网络异常（非I/O异常）"));
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadTemperatureBean>(mContext, MainConstant.NO_SHOW_DIALOG, "") {
                    @Override
                    public void onSuccess(UploadTemperatureBean uploadTemperatureBean) {
                        // Only code 1111 reaches the view. Another code and onFailure are only
                        // logged, so the view gets no callback when an upload fails.
                        if (uploadTemperatureBean.getErrorCode() == 1111) {
                            Log.i(TAG, "onSuccess: 提交温度记录数据成功 " + new Gson().toJson(uploadTemperatureBean));
                            mView.uploadTemperatureDataSuccess(uploadTemperatureBean);
                        } else {
                            Log.i(TAG, "onSuccess: 提交温度记录数据失败");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        Log.i(TAG, "onFailure:提交温度记录数据失败 " + msg);
                    }
                });
    }

    // Generates the report of an uploaded record; success reaches the view as addRealReportSuccess.
    public void addReport(String testId) {
        addRealReport(testId, LocationHelper.getLngAndLat(mContext));
    }

    /**
     * 添加体温报告记录
     * @param testId  温度记录id
     */
    public void addRealReport(String testId,String lngAndLat) {
        // Unlike the upload, this request has no retry. Both a non-1111 code and a transport
        // failure reach the view as the same 生成报告失败 message.
        mModel.addRealReport(testId,lngAndLat).subscribe(new BaseObserver<AddRealReportBean>(mContext, MainConstant.SHOW_UPLOAD_DIALOG, "正在为您生成报告") {
            @Override
            public void onSuccess(AddRealReportBean addRealReportBean) {
                if (addRealReportBean.getErrorCode() == 1111) {
                    mView.addRealReportSuccess(addRealReportBean);
                } else {
                    mView.addRealReportFailure("生成报告失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.addRealReportFailure("生成报告失败");
            }
        });
    }

    /**
     *  获取今日最高温度
     */
    public void getTodayMaxTemp() {
        // The loading flag with an empty message differs from the other calls; the log on success names
        // the wrong action.
        mModel.getTodayMaxTemp().subscribe(new BaseObserver<TodayMaxTempBean>(mContext, MainConstant.SHOW_LOADING_DIALOG, "") {
            @Override
            public void onSuccess(TodayMaxTempBean todayMaxTempBean) {
                // Any code other than 1111, and any transport failure, gives the view the same
                // fixed message.
                if (todayMaxTempBean.getErrorCode() == 1111) {
                    Log.i(TAG, "onSuccess: 保存报告记录成功");
                    mView.getTodayMaxTempSuccess(todayMaxTempBean);
                } else {
                    Log.i(TAG, "onSuccess: 获取今日最高温度失败");
                    mView.getTodayMaxTempFailure("获取今日最高温度失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "onFailure: 获取今日最高温度失败 " + msg);
                mView.getTodayMaxTempFailure("获取今日最高温度失败");
            }
        });
    }

}
