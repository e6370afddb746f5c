package com.telravex.tempsteward.ui.main;

import android.os.CountDownTimer;

/**
 * Fires timeout once when the countdown ends; ticks are ignored, so the interval only
 * sets the tick rate.
 */
public class BleDeviceConnectTimeCount extends CountDownTimer {

    private ConnectListener mConnectListener;

    public BleDeviceConnectTimeCount(ConnectListener connectListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mConnectListener = connectListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        mConnectListener.timeout();
    }

    public interface ConnectListener {
        void timeout();
    }
}
