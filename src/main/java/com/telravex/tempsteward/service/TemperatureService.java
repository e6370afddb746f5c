/*
 * Runs as a foreground service that posts a persistent notification as soon as it is created, and
 * gives clients a binder that returns the service instance itself. onCreate builds the channel and
 * the notification. Each bind returns a new MyBinder, and unbinding removes the foreground
 * notification again. The other lifecycle callbacks only log and hand off to Service.
 */
package com.telravex.tempsteward.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.telravex.tempsteward.R;

public class TemperatureService extends Service {
    private static final String TAG = "TemperatureService";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate: ");
        createNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand: ");
        // Returns the default restart mode from Service; the intent itself is not read here.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e(TAG, "onUnbind: ");
        // Passing true also removes the notification posted in createNotification, so once clients
        // unbind the service is no longer in the foreground.
        stopForeground(true);
        return super.onUnbind(intent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
    }

    private void createNotification() {
        // Notification channels exist only from Android O; on older versions the builder's "fever"
        // channel id has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("fever", "温度消息", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mManager.createNotificationChannel(channel);
        }

        Notification notification = new NotificationCompat.Builder(this, "fever")
                .setContentTitle("童熙健康")
                .setContentText("测温进行中")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.applogo)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(false)
                .build();

        // Id 100 is the notification's id; startForeground requires a non-zero id, and the
        // setAutoCancel(false) above keeps a tap from dismissing it.
        startForeground(100, notification);
    }

    /**
     * A bound client calls getService() to reach this instance directly, which works only within
     * the same process.
     */
    public class MyBinder extends Binder {
        public TemperatureService getService() {
            return TemperatureService.this;
        }
    }
}
