/*
 * Runs a callback on the Android main thread, either once after a delay or repeatedly at a fixed
 * period, using RxJava Observables. Each instance keeps only the Disposable of its latest
 * subscription. Every new timer or interval cancels the previous one first, so one instance drives
 * at most one schedule, and cancel() stops it.
 */
package com.telravex.tempsteward.helper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 定时器
 */

public class RxTimer {
    private Disposable mDisposable;

    /**
     * seconds秒后执行next操作
     */
    public void timer(long seconds, final RxAction rxAction) {
        // Observable.timer emits a single 0 after the delay and then completes, so the action runs
        // once with number 0.
        Observable.timer(seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Runs before the new Disposable is stored, so it disposes the previous
                        // schedule and not this one.
                        cancel();
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long number) {
                        if(rxAction != null){
                            rxAction.action(number);
                        }
                    }

                    // Errors and completion are ignored here, so the action is never told that the
                    // stream ended.
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 每隔minutes分钟执行next操作
     */

    public void interval(long minutes, final RxAction rxAction) {
        // Observable.interval emits 0, 1, 2 and so on, the first after one full period. With
        // minutes = 5, the action gets 0 at 5 minutes and 1 at 10, and keeps going until cancel().
        Observable.interval(minutes, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        cancel();
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long number) {
                        if(rxAction != null){
                            rxAction.action(number);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void cancel() {
        // Does nothing when no schedule has started or the last one is already disposed, so it may
        // be called more than once.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
    /**
     * The number passed is the emitted count: always 0 for timer, and the tick index counting from
     * 0 for interval.
     */
    public interface RxAction{
        void action(long number);
    }
}
