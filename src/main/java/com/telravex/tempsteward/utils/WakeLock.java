/*
 * Holds one process-wide partial wake lock that keeps the CPU running while the screen may be off.
 * Acquire and release toggle a single static field.
 */
package com.telravex.tempsteward.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * 保持CPU唤醒
 */
public class WakeLock {

    static PowerManager.WakeLock mWakeLock;

    public static void acquireWakeLock(Context context) {
        // A second acquire while a lock is held does nothing, so one release always frees it.
        if (mWakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK|PowerManager.ON_AFTER_RELEASE,
                    "WakeLock");

            if (mWakeLock != null) {
                mWakeLock.acquire();
            }
        }

    }
    public static void releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
            // Cleared so that a later acquireWakeLock creates and acquires a fresh lock.
            mWakeLock = null;
        }
    }

}
