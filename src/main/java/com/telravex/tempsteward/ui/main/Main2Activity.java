/*
 * Runs the main screen of a Bluetooth thermometer app: a pull-to-refresh gesture starts a device
 * scan and a connection countdown, and BleManager reports back through LoadDataHandler messages. A
 * found device starts temperature updates and a one-second Timer, whose ticks reach the UI through
 * TimeHandler. Each reading updates the gauge, the battery display, the curve and a record list,
 * and may raise a high-temperature alarm. The stop button ends monitoring and uploads the readings
 * if at least eight minutes were timed; the upload result opens a report dialog and then the
 * record details screen. Account info, today's maximum, version checks and an allowance button
 * driven by a broadcast are handled alongside.
 */
package com.telravex.tempsteward.ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.brirotro.vdireader.VDIType;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.app.MyApplication;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.AddRealReportBean;
import com.telravex.tempsteward.bean.BaseDataBean;
import com.telravex.tempsteward.bean.MainAccountBean;
import com.telravex.tempsteward.bean.TempRecordBean;
import com.telravex.tempsteward.bean.TodayMaxTempBean;
import com.telravex.tempsteward.bean.UploadReportBean;
import com.telravex.tempsteward.bean.UploadTemperatureBean;
import com.telravex.tempsteward.bean.VersionUpdateBean;
import com.telravex.tempsteward.ble.BleData;
import com.telravex.tempsteward.ble.BleDevice;
import com.telravex.tempsteward.ble.BleManager;
import com.telravex.tempsteward.helper.AlarmHelper;
import com.telravex.tempsteward.helper.FlashHelper;
import com.telravex.tempsteward.helper.GlideHelper;
import com.telravex.tempsteward.helper.LocationHelper;
import com.telravex.tempsteward.ui.allowance.AllowanceActivity;
import com.telravex.tempsteward.ui.familymember.FamilyMemberActivity;
import com.telravex.tempsteward.ui.helpcenter.CommonQuestionActivity;
import com.telravex.tempsteward.ui.mainaccount.IMainAccountView;
import com.telravex.tempsteward.ui.mainaccount.MainAccountPresenter;
import com.telravex.tempsteward.ui.medicinerecord.MedicineRecordActivity;
import com.telravex.tempsteward.ui.personcenter.PersonCenterActivity;
import com.telravex.tempsteward.ui.seedoctorrecord.SeeDoctorRecordActivity;
import com.telravex.tempsteward.ui.symptom.SymptomActivity;
import com.telravex.tempsteward.ui.temprecorddetails.TempRecordDetailsActivity2;
import com.telravex.tempsteward.utils.DateUtils;
import com.telravex.tempsteward.utils.NumberUtils;
import com.telravex.tempsteward.utils.SharedPrefUtils;
import com.telravex.tempsteward.utils.ToastUtils;
import com.telravex.tempsteward.utils.VersionUpdateUtils;
import com.telravex.tempsteward.versionupdate.IVersionUpdateView;
import com.telravex.tempsteward.versionupdate.VersionUpdatePresenter;
import com.telravex.tempsteward.widget.BatteryView;
import com.telravex.tempsteward.widget.ConnectBleDeviceDialog;
import com.telravex.tempsteward.widget.ConnectBleDeviceRefreshHeader;
import com.telravex.tempsteward.widget.GetAllowanceDialog;
import com.telravex.tempsteward.widget.HighTempWarningDialog;
import com.telravex.tempsteward.widget.HintDeviceUseScopeDialog;
import com.telravex.tempsteward.widget.StopMonitorDialog;
import com.telravex.tempsteward.widget.TempExceptionDialog;
import com.telravex.tempsteward.widget.TempLineView;
import com.telravex.tempsteward.widget.TempProgressView;
import com.telravex.tempsteward.widget.VersionUpdateDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the view for MainPresenter (upload, reports, today's maximum), MainAccountPresenter and
 * VersionUpdatePresenter, whose success and failure callbacks are implemented below, and as the
 * listener whose timeout() BleDeviceConnectTimeCount calls.
 */
public class Main2Activity extends BaseActivity implements IMainView, IMainAccountView
        , IVersionUpdateView, BleDeviceConnectTimeCount.ConnectListener {

    /**
     * Request code passed to startActivityForResult in checkBlue and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_ENABLE_BLE = 10;
    private static final String TAG = "MainActivity";
    /**
     * 扫描体温计超时
     */
    private static final int MESSAGE_FLAG_SCAN_BLUETOOTH_TIMEOUT = 1;
    /**
     * 定位权限
     */
    private static final int LOCATION_REQUEST_CODE = 20;


    //刷新版本更新  无更新
    private static final int NO_UPDATE = 0;
    //刷新版本更新  选择更新
    private static final int CHOICE_UPDATE = 1;
    //刷新版本更新   强制更新
    private static final int FORCE_UPDATE = 2;
    /**
     * 体温曲线数据
     */
    private List<BaseDataBean> tempList = new ArrayList<>();
    private static final int UPDATE_TIME = 102;
    /**
     * The views below are injected by ButterKnife.bind in onCreate, so any code that touches them
     * must run after that call.
     */
    @BindView(R.id.tempLineView)
    TempLineView tempLineView;
    @BindView(R.id.temp_progress_view)
    TempProgressView tempProgressView;
    @BindView(R.id.header_iv)
    ImageView childAccountIv;
    @BindView(R.id.child_account_name)
    TextView childAccountName;
    @BindView(R.id.max_temp_time_tv)
    TextView maxTempTimeTv;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.device_battery_power_tv)
    TextView batteryPowerTv;
    @BindView(R.id.device_connect_state_tv)
    TextView deviceConnectStateTv;
    @BindView(R.id.stop_monitor_tv)
    ImageView stopMonitorIv;
    @BindView(R.id.get_allowance_tv)
    TextView getAllowanceTv;
    @BindView(R.id.max_temp_tv)
    TextView maxTempTv;
    @BindView(R.id.batteryView)
    BatteryView batteryView;
    @BindView(R.id.connect_status_tv)
    TextView tempStatusTv;
    @BindView(R.id.connect_wu_iv)
    ImageView connectWuIv;
    @BindView(R.id.connect_you_iv)
    ImageView connectYouIv;
    @BindView(R.id.no_connect_oval_iv)
    ImageView noConnectOvalIv;

    /**
     * Set true by checkBlue when the reader reports a usable status, or by onActivityResult on
     * RESULT_OK; set false when the user cancels the enable dialog.
     */
    private boolean isOpenBluetooth;

    private BleManager mBleManager;
    /**
     * Receives every message BleManager posts (scan timeout, device found, data, device lost and
     * so on) once initBleDevice has registered it.
     */
    private LoadDataHandler mLoadDataHandler;

    private MainPresenter mPresenter;
    private boolean isFirstUseDevice;

    private HintDeviceUseScopeDialog hintDeviceUseScopeDialog;

    private TempExceptionDialog tempExceptionDialog;
    private MainAccountPresenter mainAccountPresenter;

    /**
     * Set true by the stop button and back to false when a device connects.
     */
    private boolean isStopCount = false;
    private String mDeviceId;
    /**
     * Elapsed connection time is kept as an offset from START_TIME (-28800000 ms, i.e. minus 8
     * hours), so the measured duration is always connectClockMillis - START_TIME and starts at zero.
     */
    private long connectClockMillis = START_TIME;
    /**
     * False only while a connected device is being timed; onStart uses it to decide whether to
     * resume the connection clock, and the family member screen receives it as an extra.
     */
    private boolean isPause = true;
    /**
     * Every reading is appended here by updateTempData, with no range filter; the list is cleared
     * on each pull-to-refresh and sent as the record body when monitoring stops.
     */
    private List<TempRecordBean.ListBean> tempRecordList = new ArrayList<>();
    /**
     * Wall-clock moment the clock last stopped or started; onStart adds the time since then to
     * connectClockMillis so the displayed duration covers the time spent in the background.
     */
    private long mLastToBackgroundTime;
    private BleDeviceConnectTimeCount connectTimeCount;
    private ConnectBleDeviceDialog connectBleDeviceDialog;
    private StopMonitorDialog stopMonitorDialog;
    /**
     * 预警体温
     */
    private float mWarnTemp;
    /**
     * 是否开启了高温预警
     */
    private boolean hasOpenWarn;
    private AlarmHelper alarmHelper;
    private HighTempWarningDialog highTempWarningDialog;
    private VersionUpdatePresenter versionUpdatePresenter;
    private VersionUpdateDialog versionUpdateDialog;
    /**
     * 新版本APK的下载地址
     */
    private String newApkDownloadUrl;
    /**
     * 判断是否从登录进入主界面
     */
    private boolean isLoginToMain;
    /**
     * Read once in onCreate; onResume only refreshes accountId when this is non-empty, so an empty
     * session leaves accountId at its previous value.
     */
    private String sessionId;
    private String accountId;
    /**
     * Counts handled readings; it is used only in log output.
     */
    private int count;
    private boolean isStopCountTime;
    private GhjReceiver ghjReceiver;
    /**
     * 判断设备温度是否异常的dialog 是否弹出
     */
    private boolean hasShowTestException;
    /**
     * Last final temperature from updateTempData; updateTimeCount checks it against the 36 to 42
     * range once eight minutes have passed.
     */
    private float currTemperature;
    /**
     * 需要强制更新吗
     */
    private boolean isForceUpdate;
    /**
     * Id returned by the temperature upload; the stop dialog sends it to addReport and
     * saveReportSuccess passes it to the details screen.
     */
    private String testId;
    private GetAllowanceDialog allowanceDialog;
    private long backEndTime;
    private long backStartTime;
    /**
     * Baseline for the connection clock; the stop flow and updateTimeCount subtract it from
     * connectClockMillis to get the milliseconds measured so far.
     */
    private static final long START_TIME = -28800000;
    /**
     * Timer and task are both nulled by stopCountTime so startCountTime can build fresh ones,
     * because a cancelled Timer or TimerTask cannot be scheduled again.
     */
    private Timer timer;
    private TimeHandler mTimeHandler;
    private TimerTask task;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Gives onStart a baseline even if onStop never ran before the first resume.
        mLastToBackgroundTime = System.currentTimeMillis();
        //判断是否要显示 允许领取图标
        boolean isShowGhj = getIntent().getBooleanExtra("ghj", false);
        //判断是否从登录进入主界面
        isLoginToMain = getIntent().getBooleanExtra("is_login_to_main", false);
        sessionId = SharedPrefUtils.getString(mContext, "sessionId", "");
        // Only a starting value; updateTempData reads the warn_temp preference again for each
        // reading, so later changes to the setting apply at once.
        mWarnTemp = SharedPrefUtils.getFloat(mContext, "warn_temp", 38.5f);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        mPresenter = new MainPresenter(mContext, this);
        // The countdown gets 30000 and 1000 as its arguments; it is started by the pull-to-refresh
        // listener and cancelled when a device connects and in onDestroy.
        connectTimeCount = new BleDeviceConnectTimeCount(this, 30000, 1000);
        // Must run before setRefreshHead and checkPermissions, since both paths call
        // mBleManager.getBleReader().
        initBleDevice();
        setRefreshHead();
        // Either calls checkBlue directly or requests location permission, in which case
        // onPermissionsGranted calls checkBlue once the user grants it.
        checkPermissions();
        initAllowanceDialog();
        initHighTempWarningDialog();
        initStopMonitorDialog();
        connectBleDeviceDialog = new ConnectBleDeviceDialog(mContext);
        tempExceptionDialog = new TempExceptionDialog(mContext);
        mainAccountPresenter = new MainAccountPresenter(mContext, this);
        // Only the login path fetches the account from the server; otherwise onStart shows the
        // name and portrait kept in preferences.
        if (isLoginToMain)
            mainAccountPresenter.getMainAccountData();
        mPresenter.getTodayMaxTemp();
        if (isShowGhj) {
            getAllowanceTv.setVisibility(View.VISIBLE);
        }

        //版本更新
        versionUpdatePresenter = new VersionUpdatePresenter(mContext, this);
        initVersionUpdateDialog();
        checkVersion();

        ghjReceiver = new GhjReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.telravex.tempsteward.receiver.GhjReceiver");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(ghjReceiver, filter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart: ");
        String accountName = SharedPrefUtils.getString(mContext, "accountName", "");
        String accountPortrait = SharedPrefUtils.getString(mContext, "accountPortrait", "");
        setAccountInfo(accountName, accountPortrait);
        Log.i("tag", "onStart: mFinalCount " + MyApplication.mFinalCount);
        // The clock is resumed only when MyApplication.mFinalCount is 1 and a device is being
        // timed (isPause false); on first launch isPause is still true, so nothing is added.
        if (MyApplication.mFinalCount == 1) {
            isStopCountTime = false;
            if (!isPause)
                if (isStopCountTime) {
                    stopCountTime();
                } else {
                    // Adds the time spent in the background to the clock: if onStop ran at
                    // 10:00:00 and onStart runs at 10:01:30, 90000 ms are added before the timer
                    // restarts.
                    long time = System.currentTimeMillis() - mLastToBackgroundTime;
                    connectClockMillis += (int) time;
                    tempProgressView.setTime("连接时间:" + DateUtils.getStandardDate(connectClockMillis, "HH:mm:ss"));
                    startCountTime();
                }
        }
    }

    @Override
    protected void onResume() {
        // The reader is resumed before super.onResume and suspended before super.onPause, pairing
        // each call with the visible period.
        if (mBleManager.getBleReader() != null)
            mBleManager.getBleReader().resume();
        super.onResume();
        Log.i(TAG, "onResume: ");
        if (!TextUtils.isEmpty(sessionId)) {
            accountId = SharedPrefUtils.getString(mContext, "accountId", "");
        }
        // Re-evaluated on every resume, so a positive no_get_ghj count shows the allowance button
        // and zero hides it, overriding a visibility set by the intent extra or the broadcast.
        int ghjCount = SharedPrefUtils.getInt(mContext, "no_get_ghj", 0);
        if (ghjCount > 0) {
            getAllowanceTv.setVisibility(View.VISIBLE);
        } else {
            getAllowanceTv.setVisibility(View.GONE);
        }
        float warnTemp = SharedPrefUtils.getFloat(mContext, "warn_temp", 38.5f);
        Log.i(TAG, "updateTempData: warnTemp " + warnTemp);
    }

    @Override
    protected void onPause() {
        if (mBleManager.getBleReader() != null)
            mBleManager.getBleReader().suspend();
        super.onPause();
        Log.i(TAG, "onPause: ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop: ");
        Log.i("tag", "onStop: mFinalCount " + MyApplication.mFinalCount);
        // The clock stops only when MyApplication.mFinalCount drops to 0; the time is stored so
        // onStart can add the missing seconds afterwards.
        if (MyApplication.mFinalCount == 0) {
            isStopCountTime = true;
            mLastToBackgroundTime = System.currentTimeMillis();
            stopCountTime();
        }
    }

    @Override
    protected void onDestroy() {
        // Discovery and updates are stopped before the reader and manager are destroyed; the
        // countdown, the receiver and the timer are released after super.onDestroy.
        stopMonitorTemp();
        mBleManager.getBleReader().destroy();
        mBleManager.destroy();
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
        connectTimeCount.cancel();
        unregisterReceiver(ghjReceiver);
        stopCountTime();
    }

    @OnClick({R.id.header_iv, R.id.nav_iv, R.id.question_iv, R.id.stop_monitor_tv,
            R.id.get_allowance_tv, R.id.symptom_tv, R.id.see_doctor_record_tv,
            R.id.intelligent_medicine_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_iv:
                //点击儿童账户头像
                Intent intent = new Intent(mContext, FamilyMemberActivity.class);
                intent.putExtra("isPause", isPause);
                startActivity(intent);
                break;
            case R.id.nav_iv:
                //点击侧拉菜单
                startActivity(new Intent(this, PersonCenterActivity.class));
                break;
            case R.id.question_iv:
                //点击帮助中心
                startActivity(new Intent(mContext, CommonQuestionActivity.class));
                break;
            case R.id.stop_monitor_tv:
                //停止测量体温——一定要在主线程中执行
                //停止测试体温的流程
                stopMonitorTemp();
                hasOpenWarn = false;
                isStopCount = true;
                tempProgressView.setTime("连接时间:00:00:00");
                stopMonitorIv.setVisibility(View.INVISIBLE);
                refreshLayout.setEnableRefresh(true);
                //这里要重新初始化电量
                batteryPowerTv.setTextColor(getResources().getColor(R.color.device_no_connect));
                setConnectState(false);
                batteryPowerTv.setText("未知");
                batteryView.setPower(0);
                // Replaces the shared device id that connectBleDeviceSuccess stored in
                // MyApplication.
                MyApplication.deviceId = "未连接";
                tempLineView.clearView();
                tempProgressView.setCurrentCount(0);
                tempStatusTv.setBackground(getResources().getDrawable(R.drawable.temp_no_connect));
                tempStatusTv.setText("未连接");
                tempProgressView.setConnectState(false);
                //测量时间不少于8分钟才保存数据
                Log.i(TAG, "connectClockMillis: " + (connectClockMillis - START_TIME));
                // Uploads only if at least 480000 ms (eight minutes) were timed; for example 480
                // timer ticks move connectClockMillis from START_TIME to START_TIME + 480000,
                // which is just enough.
                if (connectClockMillis - START_TIME >= 480000) {
                    String lngAndLat = LocationHelper.getLngAndLat(mContext);
                    TempRecordBean tempRecordBean = new TempRecordBean();
                    tempRecordBean.setDeviceId(mDeviceId);
                    tempRecordBean.setLocation(lngAndLat);
                    tempRecordBean.setAccountId(accountId);
                    tempRecordBean.setDeviceType("1");
                    tempRecordBean.setList(tempRecordList);
                    // A successful upload calls uploadTemperatureDataSuccess, which stores testId
                    // and opens the stop dialog that requests the report.
                    mPresenter.addTemperature(tempRecordBean);
                } else {
                    ToastUtils.showToast(mContext, "测量时间低于8分钟，无法保存数据");
                }


                isPause = true;
                // Resetting to START_TIME makes the next connection start its elapsed time at
                // zero.
                connectClockMillis = START_TIME;
                stopCountTime();
                // Allows the abnormal-temperature dialog to appear again in the next session.
                hasShowTestException = false;
                break;
            case R.id.get_allowance_tv:
                //允许领取补贴
                startActivity(new Intent(mContext, AllowanceActivity.class));
                getAllowanceTv.setVisibility(View.GONE);
                break;
            case R.id.intelligent_medicine_tv:
                toActivity(MedicineRecordActivity.class);
                break;
            case R.id.see_doctor_record_tv:
                toActivity(SeeDoctorRecordActivity.class);
                break;
            case R.id.symptom_tv:
                toActivity(SymptomActivity.class);
                break;
            default:
                break;

        }

    }

    private void toActivity(Class to) {
        // The account id is read from preferences on each call rather than taken from the
        // accountId field.
        String accountId = SharedPrefUtils.getString(mContext, "accountId", "");
        Intent intent = new Intent(this, to);
        intent.putExtra("accountId", accountId);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the Bluetooth enable request is handled; other result codes, such as
        // RESULT_FIRST_USER, leave isOpenBluetooth unchanged.
        if (requestCode == REQUEST_CODE_ENABLE_BLE) {
            if (resultCode == Activity.RESULT_OK) {
                Log.i(TAG, "打开蓝牙成功！");
                ToastUtils.showToast(mContext, "蓝牙已开启，请下拉连接设备");
                mBleManager.getBleReader().checkBle();
                isOpenBluetooth = true;
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i(TAG, "取消打开蓝牙！");
                ToastUtils.showToast(mContext, "不开启蓝牙，将无法测量体温");
                isOpenBluetooth = false;
            }
        }
    }

    @Override
    public void timeout() {
        // Called by BleDeviceConnectTimeCount when the wait runs out: the pull gesture is closed
        // and enabled again, discovery stops and the failure dialog is shown.
        refreshLayout.finishRefreshing();
        refreshLayout.setEnableRefresh(true);
        //连接蓝牙超时，提示用户重新连接设备
        stopMonitorIv.setVisibility(View.GONE);
        mBleManager.getBleReader().stopDeviceDiscovery();
        connectBleDeviceFailure();
    }

    @Override
    public void uploadTemperatureDataSuccess(UploadTemperatureBean uploadTemperatureBean) {
        testId = uploadTemperatureBean.getReturnValue();
        stopMonitorDialog.show();
        // Reloads today's maximum so a new peak from the uploaded session shows at once.
        mPresenter.getTodayMaxTemp();
    }

    @Override
    public void uploadTemperatureDataFailure(String msg) {
        ToastUtils.showToast(mContext, "保存体温数据失败");
    }

    @Override
    public void saveReportSuccess(UploadReportBean uploadReportBean) {
        Intent intent = new Intent(mContext, TempRecordDetailsActivity2.class);
        intent.putExtra("testId", testId);
        intent.putExtra("accountId", accountId);
        startActivity(intent);
    }

    @Override
    public void saveReportFailure(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void addRealReportSuccess(AddRealReportBean addRealReportBean) {
        // Both report callbacks share one path: a real report success opens the details screen
        // with the stored testId and accountId, and a failure shows the message.
        saveReportSuccess(null);
    }

    @Override
    public void addRealReportFailure(String msg) {
        saveReportFailure(msg);
    }

    @Override
    public void getTodayMaxTempSuccess(TodayMaxTempBean todayMaxTempBean) {
        double maxTem = todayMaxTempBean.getMaxTem();
        String maxTemTime = todayMaxTempBean.getMaxTemTime();
        // A maximum of 0 leaves the previous text; otherwise the time keeps only the characters
        // from index 11, which leaves HH:mm:ss when the value has the form yyyy-MM-dd HH:mm:ss.
        if (maxTem != 0) {
            maxTempTv.setText(maxTem + "℃");
            maxTempTimeTv.setText(maxTemTime.substring(11));
        }
    }

    @Override
    public void getTodayMaxTempFailure(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void getMainAccountFailure(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void getMainAccountSuccess(MainAccountBean mainAccountBean) {
        MainAccountBean.SmUserModelBean userModel = mainAccountBean.getSmUserModel();
        String name = userModel.getName();
        String accountPortrait = "";
        // A null icon becomes an empty string, because setAccountInfo calls startsWith on the
        // portrait.
        if (userModel.getIcon() != null) {
            accountPortrait = userModel.getIcon();
        }
        setAccountInfo(name, accountPortrait);
    }

    @Override
    public void getVersionUpdateSuccess(VersionUpdateBean versionUpdateBean) {
        int versionCode = versionUpdateBean.getVersionCode();
        versionUpdateBean.getVersionName();
        String versionDescription = versionUpdateBean.getVersionDescription().replace(" ", "");
        newApkDownloadUrl = versionUpdateBean.getVersionURL();
        // Only CHOICE_UPDATE and FORCE_UPDATE open the dialog; NO_UPDATE or any other code shows
        // nothing.
        switch (versionCode) {
            case CHOICE_UPDATE:
                //选择更新
                isForceUpdate = false;
                versionUpdateDialog.setDescription(versionDescription);
                versionUpdateDialog.setIsForceUpdate(mContext, false);
                versionUpdateDialog.show();
                break;
            case FORCE_UPDATE:
                //强制更新
                isForceUpdate = true;
                versionUpdateDialog.setDescription(versionDescription);
                versionUpdateDialog.setIsForceUpdate(mContext, true);
                versionUpdateDialog.show();
                break;
        }
        // An optional update dialog can be dismissed; a forced one keeps whatever cancelable
        // setting setIsForceUpdate gave it.
        if (!isForceUpdate && versionUpdateDialog.isShowing())
            versionUpdateDialog.setCancelable(true);
    }

    @Override
    public void getVersionUpdateFailure(String msg) {
        ToastUtils.showToast(mContext, msg);
    }


    private void setAccountInfo(String accountName, String accountPortrait) {
        // An empty name keeps the text already shown.
        if (!TextUtils.isEmpty(accountName)) {
            childAccountName.setText(accountName);
        }
        // A full http(s) address is loaded as it is; any other value, including an empty one, is
        // appended to the tempsteward.server system property or its default base address.
        if (accountPortrait.startsWith("http")) {
            GlideHelper.loadUserHeader(mContext, accountPortrait, childAccountIv);
        } else {
            GlideHelper.loadUserHeader(mContext, System.getProperty("tempsteward.server", "http://www.health-service.example:8080/") +
                    accountPortrait, childAccountIv);
        }
    }

    //权限回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Log.i(TAG, "onPermissionsGranted: 同意了定位权限");
        String lngAndLat = LocationHelper.getLngAndLat(mContext);
        Log.i(TAG, "lngAndLat: " + lngAndLat);
        checkBlue();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the task to the background instead of finishing, so the activity, its timer
        // and the BLE reader stay as they are.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void initAllowanceDialog() {
        // The anonymous subclass only calls through to super.getAllowance().
        allowanceDialog = new GetAllowanceDialog(this) {
            @Override
            public void getAllowance() {
                super.getAllowance();
            }
        };
        setDialogWindow(allowanceDialog);
    }

    private void initHighTempWarningDialog() {
        highTempWarningDialog = new HighTempWarningDialog(this) {
            @Override
            public void ok() {
                // Confirming the warning stops the alarm that updateTempData started; hasOpenWarn
                // stays true, so no new alarm fires until monitoring is stopped.
                super.ok();
                //取消预警
                alarmHelper.cancelWarn();

            }
        };
        setDialogWindow(highTempWarningDialog);
    }

    private void initStopMonitorDialog() {
        stopMonitorDialog = new StopMonitorDialog(this) {
            @Override
            public void ok() {
                // Confirming asks the server to build a report for the session uploaded last; its
                // success opens the details screen.
                super.ok();
                //调用生成报告的服务
                mPresenter.addReport(testId);
            }
        };
        setDialogWindow(stopMonitorDialog);
    }


    private void initVersionUpdateDialog() {
        versionUpdateDialog = new VersionUpdateDialog(mContext) {
            @Override
            public void update() {
                super.update();
                // Opens the download address from the last version response in whatever app
                // handles ACTION_VIEW for that URI.
                Uri uri = Uri.parse(newApkDownloadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        };
    }

    private void checkVersion() {
        String versionName = "";
        // If the version name cannot be read, the check is still sent with an empty name.
        try {
            versionName = VersionUpdateUtils.getVersionName(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        versionUpdatePresenter.getVersionUpdateInfo(versionName);
    }


    private void setDialogWindow(Dialog dialog) {
        // Makes the dialog full width, as tall as its content and centred, with no padding around
        // the decor view.
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
    }


    private void setRefreshHead() {
        ConnectBleDeviceRefreshHeader headerView = new ConnectBleDeviceRefreshHeader(this);
        headerView.setPullDownStr("下拉连接温度计");
        headerView.setReleaseRefreshStr("释放开始连接温度计");
        headerView.setRefreshingStr("正在查找温度计");
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Each pull starts a new session: readings from the previous one are dropped,
                // discovery starts and the 30-second countdown begins.
                tempRecordList.clear();
                //刷新列表后，继续扫描设备
                scanBleDevice();
                //开启连接温度计倒计时
                connectTimeCount.start();
            }
        });
    }

    private void checkBlue() {
        // Asks the user to enable Bluetooth when it is off and shows a toast when location is off
        // or BLE is unsupported; only the remaining statuses mark Bluetooth as usable.
        VDIType.CHECKBLE_STATUS_TYPE checkResult = mBleManager.getBleReader().checkBle();
        if (checkResult == VDIType.CHECKBLE_STATUS_TYPE.SYSTEM_BLE_NOT_ENABLED) {
            Log.i(TAG, "checkBlue: 未开启蓝牙功能");
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_CODE_ENABLE_BLE);
        } else if (checkResult == VDIType.CHECKBLE_STATUS_TYPE.SYSTEM_LOCATION_NOT_ENABLED) {
            Toast.makeText(this, "扫描ble设备需要开启GPS", Toast.LENGTH_LONG).show();
        } else if (checkResult == VDIType.CHECKBLE_STATUS_TYPE.SYSTEM_NOT_SUPPORT_BLE) {
            Toast.makeText(this, "当前手机不支持低功耗蓝牙", Toast.LENGTH_LONG).show();
        } else {
            isOpenBluetooth = true;
        }
    }

    //申请权限
    private void checkPermissions() {
        // From API 23 location permissions are granted at runtime, and the BLE scan here waits for
        // them; older versions go straight to checkBlue.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                    .ACCESS_COARSE_LOCATION};
            if (EasyPermissions.hasPermissions(this, mPermissionList)) {
                Log.i(TAG, "checkPermissions: 已经同意了定位权限");
                checkBlue();
            } else {
                Log.i(TAG, "checkPermissions: 已经拒绝了定位权限");
                EasyPermissions.requestPermissions(this, "连接设备需要定位权限", LOCATION_REQUEST_CODE, mPermissionList);
            }
        } else {
            Log.i(TAG, "checkPermissions: 6.0以下手机必须不需要授权");
            checkBlue();
        }
    }


    private void initBleDevice() {
        // BleManager comes from getInstance, and its messages go to mLoadDataHandler; both
        // handlers are created on the main thread, so their handleMessage runs there.
        mBleManager = BleManager.getInstance(this);
        mLoadDataHandler = new LoadDataHandler(this);
        mTimeHandler = new TimeHandler(this);
        mBleManager.setHandler(mLoadDataHandler);
        mBleManager.getBleReader().setLostThreshold(2);
    }

    private void stopMonitorTemp() {
        Log.i(TAG, "stopMonitorTemp: 停止测量体温");
        // Null checks let this run from onDestroy even if initialisation did not complete.
        if (mBleManager != null && mBleManager.getBleReader() != null) {
            Log.i(TAG, "stopMonitorTemp: 清空已经添加的设备列表");
            mBleManager.getBleReader().stopTemperatureUpdate();
            mBleManager.getBleReader().stopDeviceDiscovery();
            mBleManager.getBleReader().purgePDList();
        }
    }

    private void scanBleDevice() {
        Log.i(TAG, "scanBleDevice: ");
        mBleManager.getBleReader().startDeviceDiscovery();

    }


    /**
     * 连接设备失败，弹出提示对话框
     */
    private void connectBleDeviceFailure() {
        connectBleDeviceDialog.show();

    }

    /**
     * 扫描到了设备
     */
    private void connectBleDeviceSuccess(String deviceId) {

        // An empty id is ignored, so the countdown keeps running and the pull gesture stays
        // active.
        if (deviceId.length() > 0) {
            isStopCount = false;
            mDeviceId = deviceId;
            MyApplication.deviceId = deviceId;
            // Cancelling here stops the countdown from calling timeout() after a device has been
            // found.
            connectTimeCount.cancel();
            refreshLayout.finishRefreshing();
            refreshLayout.setEnableRefresh(false);
            tempProgressView.setConnectState(true);
            setConnectState(true);
            stopMonitorIv.setVisibility(View.VISIBLE);
            isPause = false;
            //开始计时
            mLastToBackgroundTime = System.currentTimeMillis();
            startCountTime();

            // Discovery stops before the device is added to the list and updates start, so no
            // further devices are reported during the session.
            mBleManager.getBleReader().stopDeviceDiscovery();
            mBleManager.getBleReader().addPDList(deviceId);
            mBleManager.getBleReader().startTemperatureUpdate();
            isFirstUseDevice = SharedPrefUtils.getBoolean(mContext, "is_first_use_device",
                    true);
            Log.i(TAG, "onCreate: isFirstUseDevice ----->" + isFirstUseDevice);
            // The first-use flag defaults to true and is written false right after the hint shows,
            // so the hint appears on the first connection only.
            if (isFirstUseDevice) {
                //如果是第一次使用设备，就出现 提醒使用范围的 对话框
                hintDeviceUseScopeDialog = new HintDeviceUseScopeDialog(mContext);
                hintDeviceUseScopeDialog.show();
                //把第一次使用后的flag改成false,即不是第一次使用的标志
                SharedPrefUtils.writeBoolean(mContext, "is_first_use_device", false);
            }

        }


    }

    /**
     * 更新最新的 温度数据
     */
    private void updateTempData(BleData bleData) {
        //测试用，查看message的数量
        count++;
        String deviceId = bleData.getDeviceId();
        int batteryPercent = bleData.getBatteryPercent();
        float temperature = bleData.getTemperatureValue();
        float finalTemperature = bleData.getFinalTemperatureValue();
        long currentTime = System.currentTimeMillis();
        bleData.getTemperatureStatus();
        Log.i(TAG, "deviceId: " + deviceId);
        Log.i(TAG, "batteryPercent: " + batteryPercent);
        Log.i(TAG, "temperature: " + temperature);
        Log.i(TAG, "finalTemperature: " + finalTemperature);
        Log.i(TAG, "currentTime: " + currentTime);
        Log.i(TAG, "currentTime: " + DateUtils.getStandardDate(currentTime));
        Log.i(TAG, "count: " + count);
        // The raw final value drives the alarm and the saved record, while the formatted value
        // drives the gauge and the curve.
        currTemperature = finalTemperature;
        float currTemp = NumberUtils.floatFormat(finalTemperature);
        tempProgressView.setCurrentCount(currTemp);
        // The view takes a fraction, so 75 percent becomes 0.75.
        batteryView.setPower(batteryPercent / 100f);
        batteryPowerTv.setText(batteryPercent + "%");
        batteryPowerTv.setTextColor(getResources().getColor(R.color.main));
        // Once an alarm has fired, hasOpenWarn stops further checks until the stop button resets
        // it.
        if (!hasOpenWarn) {
            boolean isOpen = SharedPrefUtils.getBoolean(mContext, "is_open_high_temp_warn", true);
            float warnTemp = SharedPrefUtils.getFloat(mContext, "warn_temp", 38.5f);
            // The comparison is strict: with warn_temp at 38.5 a reading of 38.6 raises the alarm
            // and 38.5 does not.
            if (isOpen && finalTemperature > warnTemp) {
                //应该弹出dialog
                alarmHelper = new AlarmHelper(mContext);
                alarmHelper.startWarn();
                highTempWarningDialog.setHighTemp(warnTemp);
                highTempWarningDialog.show();
                hasOpenWarn = true;
            }
        }
        // Only readings from 32 to 42 inclusive reach the curve, so 31.9 is left out of it while
        // still being kept in tempRecordList.
        long time = System.currentTimeMillis();
        //过滤掉离谱的温度数据，不加入曲线
        if (currTemp >= 32 && currTemp <= 42) {
            tempList.add(new BaseDataBean(time, currTemp));
            tempLineView.addData(tempList);
        }
        TempRecordBean.ListBean listBean = new TempRecordBean.ListBean();
        listBean.setTemperature(finalTemperature);
        listBean.setGenerateTime(DateUtils.getStandardDate(currentTime));
        tempRecordList.add(listBean);
    }


    /**
     * 设置更新连接状态
     */
    private void setConnectState(boolean isConnect) {
        // Switches every connection widget between the connected and disconnected look; the stop
        // flow and connectBleDeviceSuccess depend on this to keep the views consistent.
        if (isConnect) {
            deviceConnectStateTv.setTextColor(getResources().getColor(R.color.main));
            deviceConnectStateTv.setText("已连接");
            //设置drawableleft
            Drawable drawable = getResources().getDrawable(R.drawable.lanya_connect);
            // setCompoundDrawables draws nothing unless bounds are set, so both branches set them
            // from the minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            deviceConnectStateTv.setCompoundDrawables(drawable, null, null, null);
            tempStatusTv.setText("测量中");
            noConnectOvalIv.setVisibility(View.GONE);
            connectWuIv.setVisibility(View.VISIBLE);
            connectYouIv.setVisibility(View.VISIBLE);
            //设置闪烁
            FlashHelper.flickerText(connectWuIv);
        } else {
            deviceConnectStateTv.setTextColor(getResources().getColor(R.color.device_no_connect));
            deviceConnectStateTv.setText("未连接");
            //设置drawableleft
            Drawable drawable = getResources().getDrawable(R.drawable.lanya_no_connect);
            //要一定，提供一个矩形的范围，否则图片显示不出来
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            deviceConnectStateTv.setCompoundDrawables(drawable, null, null, null);
            tempStatusTv.setText("未连接");
            noConnectOvalIv.setVisibility(View.VISIBLE);
            connectWuIv.setVisibility(View.GONE);
            connectYouIv.setVisibility(View.GONE);
            //取消闪烁
            FlashHelper.notFlickerText(connectWuIv);
        }

    }


    private void startCountTime() {
        // A new Timer and task are made only when stopCountTime has nulled the old ones.
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread, adding 1000 ms per tick; the message is only a
                    // signal, because updateTimeCount reads connectClockMillis directly on the
                    // main thread.
                    connectClockMillis = connectClockMillis + 1000;
                    Message message = new Message();
                    message.obj = connectClockMillis;
                    mTimeHandler.sendMessage(message);
                }
            };
        }
        if (timer != null && task != null) {
            // The first tick comes one second after scheduling, then one every second.
            timer.schedule(task, 1000, 1000);
        }
    }

    private void stopCountTime() {
        // Both objects are cancelled and nulled so startCountTime can create fresh ones later.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }


    private void updateTimeCount() {
        // Shows the clock value as HH:mm:ss; START_TIME as the baseline makes a new session
        // display 00:00:00.
        String time = DateUtils.getStandardDate(connectClockMillis, "HH:mm:ss");
        tempProgressView.setTime("连接时间:" + time);
        // After eight minutes of timing, a last temperature below 36 or above 42 shows the
        // exception dialog once; hasShowTestException stays true until the stop button clears it.
        if (connectClockMillis - START_TIME >= 480000 && !hasShowTestException) {
            if ((currTemperature < 36 || currTemperature > 42)) {
                if (!tempExceptionDialog.isShowing()) {
                    tempExceptionDialog.show();
                    hasShowTestException = true;
                }
            }
        }

    }


    //广播刷新 领取补贴的悬浮按钮
    private class GhjReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with the action registered in onCreate shows the allowance button.
            getAllowanceTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the activity through a WeakReference, so queued tick messages do not keep a destroyed
     * activity alive; messages reaching a finishing activity are dropped.
     */
    private static class TimeHandler extends Handler {
        private WeakReference<Main2Activity> mTarget;

        public TimeHandler(Main2Activity activity) {
            mTarget = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Main2Activity activity = mTarget.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.updateTimeCount();
        }
    }

    private static class LoadDataHandler extends Handler {
        private WeakReference<Main2Activity> mTarget;

        public LoadDataHandler(Main2Activity activity) {
            mTarget = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Main2Activity activity = mTarget.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // msg.what selects the event BleManager reports; the activity is reached only through
            // the weak reference checked above.
            switch (msg.what) {
                case MESSAGE_FLAG_SCAN_BLUETOOTH_TIMEOUT:
                    //扫描蓝牙超时
                    //找不到蓝牙设备,更改连接状态
                    activity.mBleManager.getBleReader().stopDeviceDiscovery();
                    activity.connectBleDeviceFailure();
                    break;
                // A found device is connected right away, so the first device reported wins.
                case 10000:
                    //找到新的蓝牙设备
                    BleDevice bleDevice = (BleDevice) msg.obj;
                    String deviceId = bleDevice.getDeviceId();
                    Log.i(TAG, "扫描到的设备的  deviceId: " + deviceId);
                    //这里记录当前设备
                    activity.connectBleDeviceSuccess(deviceId);
                    break;

                // Each data message carries a BleData and goes straight to updateTempData.
                case 10001:
                    //上传更新的体温数据
                    Log.i(TAG, "上传了一条新的温度数据");
                    BleData bleData = (BleData) msg.obj;
                    activity.updateTempData(bleData);
                    break;

                // When the device is lost, the stored id is added again and updates restart; no UI
                // state changes here.
                case 10002:
                    //设备丢失
                    Log.i(TAG, "设备丢失: " + activity.mDeviceId);
                    activity.mBleManager.getBleReader().addPDList(activity.mDeviceId);
                    activity.mBleManager.getBleReader().startTemperatureUpdate();
                    break;

                // A missed message is only logged with its serial.
                case 10003:
                    //消息丢失
                    String serial = (String) msg.obj;
                    Log.i(TAG, "message missed: ------> serial: " + serial);
                    break;
                // Loss of Bluetooth or of location is only shown as a toast; the monitoring state
                // and the clock are left running.
                case 10004:
                    //手机蓝牙功能关闭
                    Toast.makeText(activity, "手机蓝牙关闭", Toast.LENGTH_LONG).show();
                    break;
                case 10005:
                    //手机定位关闭
                    Toast.makeText(activity, "手机定位关闭", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }


}
