/*
 * Counts down millisInFuture after start(), then calls searchMultiDeviceTimeout on the listener
 * when time runs out. onTick is empty, so the interval has no effect on the callback, and cancel()
 * before the end suppresses it.
 */
package com.telravex.tempsteward.ui.main;

import android.os.CountDownTimer;

public class MultiDeviceTimeCount extends CountDownTimer {

    private ConnectListener mConnectListener;

    public MultiDeviceTimeCount(ConnectListener connectListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mConnectListener = connectListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        mConnectListener.searchMultiDeviceTimeout();
    }

    public interface ConnectListener {
        void searchMultiDeviceTimeout();
    }

}
