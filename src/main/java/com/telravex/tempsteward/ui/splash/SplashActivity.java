/*
 * Shows the splash screen and then routes the user: on the very first launch to the install guide,
 * otherwise after about two seconds to the main or login screen. With a stored sessionId, the
 * bind-phone check decides the route through getIsBindPhoneSuccess; without one, login is chosen
 * directly. isGotoMain carries that decision to TimerTask, whose onPostExecute reads it, so it
 * must be set before the task is executed.
 */
package com.telravex.tempsteward.ui.splash;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.IsBindPhoneBean;
import com.telravex.tempsteward.ui.installguide.InstallGuidePageActivity;
import com.telravex.tempsteward.ui.isbindphone.IIsBindPhoneView;
import com.telravex.tempsteward.ui.isbindphone.IsBindPhonePresenter;
import com.telravex.tempsteward.ui.login.LoginActivity;
import com.telravex.tempsteward.ui.main.MainActivity;
import com.telravex.tempsteward.utils.SharedPrefUtils;

public class SplashActivity extends BaseActivity implements IIsBindPhoneView {

    private static final String TAG = "SplashActivity";
    /**
     * Number of one-second ticks TimerTask counts down before it navigates.
     */
    private static final int SPLASH_TOTAL = 2;//闪屏页面持续时间

    @BindView(R.id.reload_btn)
    Button reloadBtn;
    @BindView(R.id.net_error_layout)
    LinearLayout netErrorLayout;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    private String sessionId;
    private IsBindPhonePresenter isBindPhonePresenter;
    /**
     * True sends the user to MainActivity and false to LoginActivity; it is read only when the
     * timer finishes.
     */
    private boolean isGotoMain;
    private TimerTask timerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        sessionId = SharedPrefUtils.getString(mContext,"sessionId","");
        Log.i(TAG, "sessionId: " + sessionId);

        timerTask = new TimerTask(SPLASH_TOTAL);
        isBindPhonePresenter = new IsBindPhonePresenter(mContext,this);

        init();
    }

    @Override
    public void getIsBindPhoneSuccess(IsBindPhoneBean result) {
        netErrorLayout.setVisibility(View.GONE);
        rootLayout.setVisibility(View.VISIBLE);
        // A returnValue of "0" routes to login, and any other value routes to the main screen.
        if (result.getReturnValue().equals("0")) {
            isGotoMain = false;
        } else {
            isGotoMain = true;
        }
        // A second reload's reply finds the timer already started.
        if (timerTask.getStatus() == AsyncTask.Status.PENDING) {
            timerTask.execute();
        }
    }

    @Override
    public void getIsBindPhoneFailure(String errorMsg) {
        // Only this exact network error message swaps in the retry layout; any other failure
        // goes on to the login screen.
        if (!TextUtils.isEmpty(errorMsg) && errorMsg.equals("网络异常")) {
            Log.i(TAG, "getIsBindPhoneFailure: 网络异常");
            netErrorLayout.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);
        } else if (timerTask.getStatus() == AsyncTask.Status.PENDING) {
            isGotoMain = false;
            timerTask.execute();
        }
    }

    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        // Repeats the bind-phone check; a success restores the root layout and starts the timer.
        isBindPhonePresenter.isBindPhone();
    }

    private void init() {
        boolean isFirstIn = SharedPrefUtils.getBoolean(mContext,"is_first_in",true);
        if (isFirstIn) {//第一次进入跳转安装页面
            // The flag is cleared before leaving, so later launches skip the guide, and the timer
            // is never started on this path.
            SharedPrefUtils.writeBoolean(mContext,"is_first_in",false);
            Intent intent = new Intent(mContext, InstallGuidePageActivity.class);
            startActivity(intent);
            finish();
        } else {
            if (!TextUtils.isEmpty(sessionId)) {
                isBindPhonePresenter.isBindPhone();
            } else {
                isGotoMain = false;//false表示去登录界面
                timerTask.execute();
            }
        }
    }

    private void toMainOrLogin(boolean isMainPage) {
        if (isMainPage) {//去主界面
            Intent intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
            finish();
        } else {//去登录界面
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    class TimerTask extends AsyncTask<Void,Integer,Void> {

        private int startCount;

        public TimerTask(int startCount) {
            this.startCount = startCount;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // With startCount 2, the loop sleeps, publishes 1, sleeps, publishes 0 and exits, so
            // navigation happens after roughly 2000 ms. An interrupted sleep is swallowed and the
            // loop goes on, so the count still reaches zero.
            while (startCount > 0) {
                startCount--;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                publishProgress(startCount);
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread once counting ends, so starting the next activity and
            // finishing this one are done there.
            toMainOrLogin(isGotoMain);
        }
    }

}
