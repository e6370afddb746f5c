/*
 * Sets up app-wide state when the process starts: the constructor registers share platform keys,
 * and onCreate stores the application as a static context, configures the share API and analytics,
 * then registers the push and activity-lifecycle callbacks. Push registration stores the returned
 * device token in mDeviceToken. Incoming notification messages whose title starts with "BD" become
 * system notifications that open InsurePolicyInfoActivity on top of its parent back stack. A
 * lifecycle callback keeps mFinalCount as the number of started but not yet stopped activities.
 * The public static fields act as shared globals for other code to read.
 */
package com.telravex.tempsteward.app;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.ui.insurepolicyinfo.InsurePolicyInfoActivity;

public class MyApplication extends Application {

    private static final String TAG = "MyApplication";
    /**
     * Assigned in onCreate and null before it, so getmContext returns null if called before the
     * application is created.
     */
    private static Context mContext;
    //定义全局的变量：
    //用户账号id
    public static String accountId;
    //用户设备编号
    public static String deviceId;

    /**
     * Started minus stopped activities, so 0 means none is in the foreground; only the callbacks
     * in monitorActivityLifecycle change it.
     */
    public static int mFinalCount = 0;
    /**
     * Stays null until the push register callback succeeds, which happens asynchronously after
     * initPush.
     */
    public static String mDeviceToken; //友盟消息推送的设备token

    public static UMShareAPI umShareAPI;


    /**
     * Runs before onCreate, so the share platform keys are already registered when UMShareAPI.get
     * is called there.
     */
    public MyApplication() {
        //分享平台的配置
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before initPush, because showNotification builds its notification and intents
        // from mContext.
        mContext = this;
        //友盟相关分享初始化
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        // Kept in the static umShareAPI so other code reaches this configured instance.
        umShareAPI = UMShareAPI.get(this);
        umShareAPI.setShareConfig(config);

        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);//是否打开自动捕获，当无埋点或少埋点三采用自动捕获
        initPush(); //初始化消息推送
        //监听所有activity的生命周期
        monitorActivityLifecycle();
    }

    private void initPush() {
        /**
         * Umeng消息推送
         */
        final PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setDisplayNotificationNumber(3);

        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "onSuccess: deviceToken " + deviceToken);
                // Each successful registration overwrites the previous token; a failed
                // registration leaves it unchanged.
                mDeviceToken = deviceToken;
            }

            @Override
            public void onFailure(String code, String message) {
                Log.i(TAG, "onFailure: code " + code);
                Log.i(TAG, "onFailure: message " + message);
            }
        });

        // The override below does not call super, so a message shows a notification only through
        // the showNotification branch.
        UmengMessageHandler messageHandler = new UmengMessageHandler() {

            /**
             * 处理通知栏推送消息
             */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage message) {
                int builder_id = message.builder_id;
                String msg_id = message.msg_id;
                // Example: msg_id "ab00123" gives "00123" and id 123. msg_id needs at least 5
                // characters with the last 5 numeric, or substring or parseInt throws. Two
                // messages with the same last five digits share an id, so the second replaces the
                // first notification.
                int id = Integer.parseInt(msg_id.substring(msg_id.length() - 5, msg_id.length()));//将消息id的后5位作为Notification的id
                String title = message.title;
                String text = message.text;

                Log.i(TAG, "dealWithNotificationMessage: builder_id " + builder_id);
                Log.i(TAG, "dealWithNotificationMessage: msg_id " + msg_id);
                Log.i(TAG, "dealWithNotificationMessage: title " + title);
                Log.i(TAG, "dealWithNotificationMessage: text " + text);
                // Titles not starting with "BD" are only logged and produce no notification.
                if (title.startsWith("BD")) {//保单信息
                    showNotification(id, title, text, InsurePolicyInfoActivity.class);
                }
            }
        };
        mPushAgent.setMessageHandler(messageHandler);
    }

    /**
     * 显示通知栏消息
     *
     * @param id               通知栏消息id
     * @param title            标题
     * @param content          内容
     * @param destinationClass 需要跳转的哪个页面类
     */
    private void showNotification(int id, String title, String content, Class
            destinationClass) {
        //截取消息标题字串，生成新的标题
        String notificationTitle = title.substring(title.indexOf(",") + 1, title.length());

        // notificationTitle keeps the text after the first comma: "BD,Policy due" becomes "Policy
        // due". With no comma, indexOf gives -1, the start index becomes 0, and the whole title is
        // kept.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        builder.setSmallIcon(R.mipmap.applogo2);
        builder.setContentTitle(notificationTitle);
        builder.setContentText(content);
        builder.setAutoCancel(true); //点击通知后则图标消失
        builder.setWhen(System.currentTimeMillis());

        Intent notificationIntent = new Intent(mContext, destinationClass);
        // The "ghj" extra is set to true only when the title begins with MainConstant.XGHJ or
        // MainConstant.GHJ; otherwise the extra is absent.
        if (title.startsWith(MainConstant.XGHJ) || title.startsWith(MainConstant.GHJ)) {
            notificationIntent.putExtra("ghj", true);
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
        // Adds the parent activities declared for destinationClass, so Back from the opened screen
        // returns to them instead of leaving the app.
        stackBuilder.addParentStack(destinationClass); //添加父级页面栈
        stackBuilder.addNextIntent(notificationIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT makes intents to the same class share one
        // PendingIntent, so the newest extras replace older ones.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notifying with an id already on screen updates that notification rather than adding
        // another.
        notificationManager.notify(id, builder.build());
    }

    //获取全局的context对象
    public static Context getmContext() {
        return mContext;
    }


    /**
     * Must be registered once only; a second registration would count every start and stop twice.
     */
    private void monitorActivityLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.i(TAG, "onActivityStarted: " + activity.getLocalClassName());
                // Goes from 0 to 1 when the first activity starts, for example on return from the
                // background.
                mFinalCount++;
                Log.e("onActivityStarted", mFinalCount + "");
                //如果mFinalCount==1，说明是从后台到前台
                if (mFinalCount == 1) {
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Going from 1 to 0 means the last started activity has stopped.
                mFinalCount--;
                Log.i("onActivityStopped", mFinalCount + "");
                //如果mFinalCOunt==0，说明是前台到后台
                if (mFinalCount == 0) {
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }


}
