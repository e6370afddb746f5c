/*
 * Counts down millisInFuture once start() is called, then calls connectDeviceTimeout on the
 * listener when it ends. Ticks do nothing, and cancel() before the end means the listener is not
 * called.
 */
package com.telravex.tempsteward.ui.main;

import android.os.CountDownTimer;

public class BleDeviceConnectTimeOut  extends CountDownTimer {

    private ConnectListener mConnectListener;

    public BleDeviceConnectTimeOut(ConnectListener connectListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mConnectListener = connectListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        mConnectListener.connectDeviceTimeout();
    }

    public interface ConnectListener {
        void connectDeviceTimeout();
    }

}
