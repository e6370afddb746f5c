/*
 * Runs the home screen of a Bluetooth thermometer: the user pulls down to scan, the first device
 * found is connected, and each reading updates the gauge, the battery display, a 32–42 °C chart
 * and a list that is uploaded when monitoring stops. Readings and scan events come from the BLE
 * reader through LoadDataHandler on the main thread. A java.util.Timer ticks the connection clock
 * once a second and hands each tick to TimeHandler. Presenter callbacks chain the flow:
 * addTemperature, then the stop dialog, then addReport, then the record details screen. The fields
 * isPause, connectClockMillis, tempRecordList, hasOpenWarn and hasShowTestException are shared
 * between these paths and are reset by the stop button.
 */
package com.telravex.tempsteward.ui.homepage;

import android.Manifest;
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
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.brirotro.vdireader.VDIType;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.app.MyApplication;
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
import com.telravex.tempsteward.helper.CustomPopupWindow;
import com.telravex.tempsteward.helper.FlashHelper;
import com.telravex.tempsteward.helper.GlideHelper;
import com.telravex.tempsteward.helper.LocationHelper;
import com.telravex.tempsteward.ui.allowance.AllowanceActivity;
import com.telravex.tempsteward.ui.familymember.FamilyMemberActivity;
import com.telravex.tempsteward.ui.helpcenter.CommonQuestionActivity;
import com.telravex.tempsteward.ui.laboratory.UploadLaboratoryActivity;
import com.telravex.tempsteward.ui.main.BleDeviceConnectTimeCount;
import com.telravex.tempsteward.ui.main.IMainView;
import com.telravex.tempsteward.ui.main.MainActivity;
import com.telravex.tempsteward.ui.main.MainPresenter;
import com.telravex.tempsteward.ui.mainaccount.IMainAccountView;
import com.telravex.tempsteward.ui.mainaccount.MainAccountPresenter;
import com.telravex.tempsteward.ui.medicinerecord.MedicineRecordActivity;
import com.telravex.tempsteward.ui.personcenter.PersonCenterActivity;
import com.telravex.tempsteward.ui.seedoctorrecord.SeeDoctorRecordActivity;
import com.telravex.tempsteward.ui.symptom.SymptomActivity;
import com.telravex.tempsteward.ui.temprecorddetails.TempRecordDetailsActivity2;
import com.telravex.tempsteward.ui.webview.WebViewActivity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the view for three presenters (main data, main account, version check) and as the
 * listener for the 30-second scan countdown, whose timeout() fires when no device is found in
 * time.
 */
public class HomePageFragment extends Fragment implements IMainView, IMainAccountView, IVersionUpdateView, BleDeviceConnectTimeCount.ConnectListener, View.OnClickListener {

    private static final String TAG = "HomePageFragment";

    private static final int UPDATE_TIME = 102;

    @BindView(R.id.no_connect_oval_iv)
    ImageView noConnectOvalIv;
    @BindView(R.id.stop_monitor_tv)
    ImageView stopMonitorIv;
    @BindView(R.id.connect_you_iv)
    ImageView connectYouIv;
    @BindView(R.id.connect_wu_iv)
    ImageView connectWuIv;
    @BindView(R.id.connect_status_tv)
    TextView tempStatusTv;
    @BindView(R.id.header_iv)
    ImageView childAccountIv;
    @BindView(R.id.child_account_name)
    TextView childAccountName;
    @BindView(R.id.device_battery_power_tv)
    TextView batteryPowerTv;
    @BindView(R.id.get_allowance_tv)
    TextView getAllowanceTv;
    @BindView(R.id.device_connect_state_tv)
    TextView deviceConnectStateTv;
    @BindView(R.id.temp_progress_view)
    TempProgressView tempProgressView;
    @BindView(R.id.tempLineView)
    TempLineView tempLineView;
    @BindView(R.id.batteryView)
    BatteryView batteryView;
    @BindView(R.id.see_doctor_record_tv)
    TextView seeDoctorRecordTv;
    @BindView(R.id.max_temp_tv)
    TextView maxTempTv;
    @BindView(R.id.max_temp_time_tv)
    TextView maxTempTimeTv;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Taken from getContext() in onCreateView, so it is null until the view exists; loginToMain
     * gets a Context passed in for that reason.
     */
    private Context mContext;
    public BleManager mBleManager;

    /**
     * Receives the BLE reader's messages; it is created on the main thread, so readings reach the
     * views on that thread.
     */
    private LoadDataHandler mLoadDataHandler;
    /**
     * Created in initBleDevice on the main thread, so Timer ticks posted from the background
     * thread are handled where views may be touched.
     */
    private TimeHandler mTimeHandler;

    private HighTempWarningDialog highTempWarningDialog;
    private GetAllowanceDialog allowanceDialog;
    private StopMonitorDialog stopMonitorDialog;
    private ConnectBleDeviceDialog connectBleDeviceDialog;//未连接蓝牙弹框
    /**
     * Counts down 30000 ms in 1000 ms steps after each pull-to-refresh; connectBleDeviceSuccess
     * cancels it, otherwise it calls timeout().
     */
    private BleDeviceConnectTimeCount connectTimeCount;
    private TempExceptionDialog tempExceptionDialog;
    private HintDeviceUseScopeDialog hintDeviceUseScopeDialog;//首次使用设备说明弹框
    private VersionUpdateDialog versionUpdateDialog;
    private CustomPopupWindow addRecordPop;

    private boolean hasOpenWarn;//是否开启了高温预警，避免多次开启
    private boolean hasShowTestException;//是否已经显示了监测温度异常信息，避免多次显示
    private AlarmHelper alarmHelper;
    Unbinder unbinder;
    private MainPresenter mPresenter;
    private String testId;
    private VersionUpdatePresenter versionUpdatePresenter;
    private String newApkDownloadUrl;
    private GhjReceiver ghjReceiver;
    private MainAccountPresenter mainAccountPresenter;
    private String sessionId;
    private String accountId;
    private boolean isFirstUseDevice;

    private boolean isStopCount = false;//是否停止监测
    /**
     * Holds the raw final temperature of the latest reading; updateTimeCount checks it for the
     * out-of-range warning.
     */
    private float currTemperature;//当前的体温
    private float mWarnTemp;//警戒温度
    /**
     * Grows by one for each reading and is never reset; it only appears in the log.
     */
    private int count;

    /**
     * 温度折线图数据
     */
    private List<BaseDataBean> tempList = new ArrayList<>();
    /**
     * 监测时间的起点（-8小时）
     */
    private static final long START_TIME = -(1000 * 60 * 60 * 8);
    /**
     * Connection clock: it starts at START_TIME, gains 1000 per Timer tick and also gains the time
     * spent in the background. Elapsed monitoring time is therefore connectClockMillis -
     * START_TIME; after 480 ticks that is 480000 ms.
     */
    private long connectClockMillis = START_TIME;

    private boolean isForceUpdate;//是否强制更新
    private static final int NO_UPDATE = 0;//不需要更新
    private static final int CHOICE_UPDATE = 1;//选择性更新
    private static final int FORCE_UPDATE = 2;//强制更新

    private Timer timer;
    private TimerTask task;
    /**
     * True while no device is being monitored: it is set false in connectBleDeviceSuccess and back
     * to true by the stop button. onStart resumes the clock only while it is false, and it is
     * passed to FamilyMemberActivity.
     */
    private boolean isPause = true;
    /**
     * Set true only when checkBlue finds Bluetooth and location ready; nothing in this class sets
     * it back to false.
     */
    public boolean isOpenBluetooth;//手机蓝牙权限、定位权限

    private static final int LOCATION_REQUEST_CODE = 20;//定位权限请求码
    private static final int MESSAGE_FLAG_SCAN_BLUETOOTH_TIMEOUT = 1;//异步通信标识，扫描设备超时

    private long backEndTime;

    private String mDeviceId;
    /**
     * Time of the last move to the background, or of the connection. onStart adds the gap since
     * then to the clock.
     */
    private long mLastToBackgroundTime;
    private long backStartTime;

    /**
     * Readings collected for upload since the last pull-down; cleared on each refresh and sent as
     * the record's list when monitoring stops.
     */
    private List<TempRecordBean.ListBean> tempRecordList = new ArrayList<>();
    /**
     * Set true in onStop when the app goes to the background and reset to false at the start of
     * onStart.
     */
    private boolean isStopCountTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before anything else, because initPop, setRefreshHead and the
        // dialogs use the bound fields.
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getContext();
        initPop();
        // Seeds the background timestamp so a later onStart has a base to measure from.
        mLastToBackgroundTime = System.currentTimeMillis();
        sessionId = SharedPrefUtils.getString(mContext, "sessionId", "");
        // Read here with a 38.5 default; updateTempData reads the preference again on each
        // reading, so a changed setting takes effect without this field.
        mWarnTemp = SharedPrefUtils.getFloat(mContext, "warn_temp", 38.5f);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);

        mPresenter = new MainPresenter(mContext, this);
        // 30000 ms total with 1000 ms steps; this must exist before setRefreshHead, whose refresh
        // listener starts it.
        connectTimeCount = new BleDeviceConnectTimeCount(this, 30000, 1000);//30秒，1秒

        // Must run before checkPermissions, because checkBlue calls mBleManager.getBleReader().
        initBleDevice();
        setRefreshHead();
        checkPermissions();

        initAllowanceDialog();
        initHighTempWarningDialog();
        initStopMonitorDialog();
        connectBleDeviceDialog = new ConnectBleDeviceDialog(mContext);
        tempExceptionDialog = new TempExceptionDialog(mContext);

        // Fills the day's maximum temperature at start-up; it is fetched again after every
        // successful upload.
        mPresenter.getTodayMaxTemp();

        versionUpdatePresenter = new VersionUpdatePresenter(mContext, this);
        mainAccountPresenter = new MainAccountPresenter(mContext, this);

        initVersionUpdateDialog();
        checkVersion();

        // Listens for an app-local action that only reveals the allowance entry; it is
        // unregistered in onDestroy.
        ghjReceiver = new GhjReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.telravex.tempsteward.receiver.GhjReceiver");
        getActivity().registerReceiver(ghjReceiver, filter);


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart: ");
        String accountName = SharedPrefUtils.getString(mContext, "accountName", "");
        String accountPortrait = SharedPrefUtils.getString(mContext, "accountPortrait", "");
        setAccountInfo(accountName, accountPortrait);

        // An app-wide counter value of 1 is taken as the app returning to the foreground, so the
        // connection clock is caught up only in that case.
        if (MyApplication.mFinalCount == 1) {//说明从后台回到了前台
            isStopCountTime = false;
            if (!isPause) {//已连接未断开
                if (isStopCountTime) {
                    stopCountTime();
                } else {
                    // Adds the time spent away to the clock before restarting the Timer; for
                    // example, 90000 ms away moves the shown time on by 1:30.
                    long time = System.currentTimeMillis() - mLastToBackgroundTime;
                    connectClockMillis += (int) time;
                    tempProgressView.setTime("连接时间:" + DateUtils.getStandardDate(connectClockMillis, "HH:mm:ss"));
                    startCountTime();
                }
            }
        }
    }

    @Override
    public void onResume() {
        // The reader is resumed before super.onResume, mirroring onPause, where it is suspended
        // before super.onPause.
        if (mBleManager.getBleReader() != null) {
            mBleManager.getBleReader().resume();
        }
        super.onResume();
        Log.i(TAG, "onResume: ");
        // accountId is refreshed only when a session id was stored at creation time; otherwise it
        // keeps its previous value.
        if (!TextUtils.isEmpty(sessionId)) {
            accountId = SharedPrefUtils.getString(mContext, "accountId", "");
        }

        // A positive stored count shows the allowance entry; zero or a missing key hides it.
        int ghjCount = SharedPrefUtils.getInt(mContext, "no_get_ghj", 0);
        if (ghjCount > 0) {
            getAllowanceTv.setVisibility(View.VISIBLE);
        } else {
            getAllowanceTv.setVisibility(View.GONE);
        }
        float warnTemp = SharedPrefUtils.getFloat(mContext, "warn_temp", 38.5f);
        Log.i(TAG, "updateTempData: warnTemp " + warnTemp);

        // Called on every resume, so the name and portrait follow changes made in other screens.
        mainAccountPresenter.getMainAccountData();//获取主账号信息
    }

    @Override
    public void onPause() {
        if (mBleManager.getBleReader() != null) {
            mBleManager.getBleReader().suspend();
        }
        super.onPause();
        Log.i(TAG, "onPause: ");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop: ");
        Log.i("tag", "onStop: mFinalCount " + MyApplication.mFinalCount);
        // A counter of 0 is treated as the whole app going to the background: the moment is stored
        // and the Timer stopped, so onStart can add the gap instead of counting ticks.
        if (MyApplication.mFinalCount == 0) {//说明从前台回到了后台
            isStopCountTime = true;
            mLastToBackgroundTime = System.currentTimeMillis();
            stopCountTime();
        }

    }

    @Override
    public void onDestroy() {
        // Stops updates and discovery and clears the device list before the reader and manager are
        // destroyed; the reader is destroyed before its manager.
        stopMonitorTemp();
        mBleManager.getBleReader().destroy();
        mBleManager.destroy();
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
        connectTimeCount.cancel();
        getActivity().unregisterReceiver(ghjReceiver);
        stopCountTime();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.header_iv, R.id.question_iv, R.id.stop_monitor_tv, R.id.nav_iv, R.id.get_allowance_tv, R.id.laboratory_tv,
            R.id.intelligent_medicine_tv, R.id.see_doctor_record_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_iv:
                Intent intent = new Intent(mContext, FamilyMemberActivity.class);
                intent.putExtra("isPause", isPause);
                startActivity(intent);
                break;
            case R.id.nav_iv:
                startActivity(new Intent(mContext, PersonCenterActivity.class));
                break;
            case R.id.question_iv:
                startActivity(new Intent(mContext, CommonQuestionActivity.class));
                break;
            case R.id.stop_monitor_tv:
                // Stop button: it halts the reader, resets the UI to the disconnected state and
                // decides whether the session is long enough to upload.
                stopMonitorTemp();
                // Clearing these flags lets the high-temperature alarm and the exception dialog
                // fire again in the next session.
                hasOpenWarn = false;

                isStopCount = true;
                tempProgressView.setTime("连接时间:00:00:00");
                stopMonitorIv.setVisibility(View.INVISIBLE);
                refreshLayout.setEnableRefresh(true);
                batteryPowerTv.setTextColor(getResources().getColor(R.color.device_no_connect));
                setConnectState(false);
                batteryPowerTv.setText("未知");
                batteryView.setPower(0f);
                // The app-wide device id is replaced by the not-connected label while nothing is
                // monitored.
                MyApplication.deviceId = "未连接";

                //重新开始扫描设备时，各参数需要重置
                tempLineView.clearView();
                tempProgressView.setCurrentCount(0);
                tempStatusTv.setBackground(getResources().getDrawable(R.drawable.temp_no_connect));
                tempStatusTv.setText("未连接");
                tempProgressView.setConnectState(false);

                Log.i(TAG, "connectClockMillis: " + (connectClockMillis - START_TIME));
                // Elapsed time is connectClockMillis - START_TIME. A record is uploaded only after at
                // least 1000*60*8 = 480000 ms (8 minutes). Shorter sessions are dropped with a
                // toast.
                if ((connectClockMillis - START_TIME) >= 1000 * 60 * 8) {
                    String lngAndLat = LocationHelper.getLngAndLat(mContext);
                    // The record carries the device from the last connection, the current
                    // location, the account and every reading since the pull-down.
                    TempRecordBean tempRecordBean = new TempRecordBean();
                    tempRecordBean.setDeviceId(mDeviceId);
                    tempRecordBean.setLocation(lngAndLat);
                    tempRecordBean.setAccountId(accountId);
                    tempRecordBean.setDeviceType("1");
                    tempRecordBean.setList(tempRecordList);

                    // On success, uploadTemperatureDataSuccess stores the returned test id and
                    // opens the stop dialog, which leads to the report.
                    mPresenter.addTemperature(tempRecordBean);
                } else {
                    ToastUtils.showToast(mContext, "测量时间低于8分钟，无法保存数据");
                }
                isPause = true;
                // Resetting to START_TIME makes elapsed time zero again for the next connection.
                connectClockMillis = START_TIME;
                stopCountTime();
                hasShowTestException = false;
                break;
            case R.id.get_allowance_tv:
                startActivity(new Intent(mContext, AllowanceActivity.class));
                // The entry is hidden once opened; onResume shows it again while the stored count
                // stays positive.
                getAllowanceTv.setVisibility(View.GONE);
                break;
            case R.id.laboratory_tv:
                toActivity(UploadLaboratoryActivity.class);
                break;
            case R.id.intelligent_medicine_tv:
                toActivity(WebViewActivity.class);
                break;
            case R.id.see_doctor_record_tv:
                // Opens the popup built in initPop; its three items are handled in onClick, not
                // here.
                addRecordPop.showUpCenter(seeDoctorRecordTv);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.see_doctor_record_tv://就医记录
                toActivity(SeeDoctorRecordActivity.class);
                addRecordPop.dismiss();
                break;
            case R.id.symptom_record_tv://症状记录
                toActivity(SymptomActivity.class);
                addRecordPop.dismiss();
                break;
            case R.id.medicine_record_tv://用药记录
                toActivity(MedicineRecordActivity.class);
                addRecordPop.dismiss();
                break;
        }
    }

    private void initPop() {
        // Built with the host activity; the three item views send their clicks to onClick.
        addRecordPop = new CustomPopupWindow.Builder(getActivity())
                .setContentView(R.layout.pop_add_record)
                .setwidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(true)
                .setBackgroundAlpha(1.0f)
                .build();
        addRecordPop.setOnClickListener(R.id.see_doctor_record_tv, this);
        addRecordPop.setOnClickListener(R.id.symptom_record_tv, this);
        addRecordPop.setOnClickListener(R.id.medicine_record_tv, this);
    }

    private void toActivity(Class to) {
        // Reads the account id from preferences on each call, so it can differ from the accountId
        // field, which onResume refreshes only when a session id exists.
        String accountId = SharedPrefUtils.getString(mContext, "accountId", "");
        Intent intent = new Intent(mContext, to);
        intent.putExtra("accountId", accountId);
        startActivity(intent);
    }

    @Override
    public void timeout() {
        refreshLayout.finishRefreshing();
        refreshLayout.setEnableRefresh(true);
        stopMonitorIv.setVisibility(View.GONE);
        mBleManager.getBleReader().stopDeviceDiscovery();
        connectBleDeviceFailure();
    }

    @Override
    public void uploadTemperatureDataSuccess(UploadTemperatureBean uploadTemperatureBean) {
        // The returned id identifies this upload; the stop dialog's ok() sends it to addReport.
        testId = uploadTemperatureBean.getReturnValue();
        stopMonitorDialog.show();
        mPresenter.getTodayMaxTemp();
    }

    @Override
    public void uploadTemperatureDataFailure(String msg) {
        ToastUtils.showToast(mContext, "保存体温数据失败");
    }

    /**
     * Reached after addReport succeeds, either directly or through addRealReportSuccess; it opens
     * the details screen for the stored test and account ids and does not read its argument.
     */
    @Override
    public void saveReportSuccess(UploadReportBean uploadReportBean) {
        //进入体温详情界面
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
        // Passes null, which is fine because saveReportSuccess never reads its parameter.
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
        // A maximum of 0 leaves the views unchanged. Otherwise the time text keeps only the
        // characters from index 11 on, so a string shorter than 11 characters would throw.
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
        // A null icon becomes an empty string, because setAccountInfo calls startsWith on it.
        String icon = "";
        if (userModel.getIcon() != null) {
            icon = userModel.getIcon();
        }

        setAccountInfo(name, icon);

        String phone = userModel.getPhone();

        //存储主账号信息
        SharedPrefUtils.writeString(mContext, "MAIN_ACCOUNT_PHONE", phone);
        SharedPrefUtils.writeString(mContext, "MAIN_ACCOUNT_NAME", name);
        SharedPrefUtils.writeString(mContext, "MAIN_ACCOUNT_PORTRAIT", icon);
    }

    @Override
    public void getVersionUpdateSuccess(VersionUpdateBean versionUpdateBean) {
        // The version code is used as a flag: 0 means no update, 1 an optional update and 2 a
        // forced one; any other value shows no dialog.
        int versionCode = versionUpdateBean.getVersionCode();
        String versionName = versionUpdateBean.getVersionName();
        String versionDescription = versionUpdateBean.getVersionDescription().replace(" ", "");
        // Kept in a field because the dialog's update() opens it later.
        newApkDownloadUrl = versionUpdateBean.getVersionURL();

        switch (versionCode) {
            case NO_UPDATE://0 不需要更新
                break;
            case CHOICE_UPDATE://1 选择性更新
                isForceUpdate = false;
                versionUpdateDialog.setDescription(versionDescription);
                versionUpdateDialog.setIsForceUpdate(mContext, false);
                versionUpdateDialog.show();
                break;
            case FORCE_UPDATE://2 强制更新
                isForceUpdate = true;
                versionUpdateDialog.setDescription(versionDescription);
                versionUpdateDialog.setIsForceUpdate(mContext, true);
                versionUpdateDialog.show();
                break;
        }

        // For a forced update the dialog keeps whatever cancel setting setIsForceUpdate gave it.
        // An optional update that is showing is made cancelable. With code 0, isForceUpdate keeps
        // its previous value.
        if (!isForceUpdate && versionUpdateDialog.isShowing()) {
            versionUpdateDialog.setCancelable(true);
        }
    }

    @Override
    public void getVersionUpdateFailure(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    /**
     * Callers pass a non-null portrait: onStart defaults it to an empty string and
     * getMainAccountSuccess replaces null with one.
     */
    private void setAccountInfo(String accountName, String accountPortrait) {
        // An empty name leaves the current text as it is.
        if (!TextUtils.isEmpty(accountName)) {
            childAccountName.setText(accountName);
        }
        // A full http or https address is loaded as it is. Anything else, including an empty
        // string, is treated as a relative path and prefixed with the server base from a system
        // property, which has a built-in default.
        if (accountPortrait.startsWith("http")) {
            GlideHelper.loadUserHeader(mContext, accountPortrait, childAccountIv);
        } else {
            GlideHelper.loadUserHeader(mContext, System.getProperty("tempsteward.server", "http://server.example:8080/") + accountPortrait, childAccountIv);
        }
    }

    private void initAllowanceDialog() {
        allowanceDialog = new GetAllowanceDialog(mContext) {
            @Override
            public void getAllowance() {
                super.getAllowance();
            }
        };
        setDialogWindow(allowanceDialog);
    }

    private void initHighTempWarningDialog() {
        highTempWarningDialog = new HighTempWarningDialog(mContext) {
            @Override
            public void ok() {
                super.ok();
                // alarmHelper is created in updateTempData just before this dialog is shown, so it
                // exists whenever ok() runs.
                alarmHelper.cancelWarn();
            }
        };
        setDialogWindow(highTempWarningDialog);
    }

    private void initStopMonitorDialog() {
        stopMonitorDialog = new StopMonitorDialog(mContext) {
            @Override
            public void ok() {
                super.ok();
                //进入体温报告详情界面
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
                // Uses the address saved by getVersionUpdateSuccess and hands it to any app that
                // can view the URI.
                Uri uri = Uri.parse(newApkDownloadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        };
    }

    private void checkVersion() {
        String versionName = "";
        try {
            // A failure leaves versionName empty, and the check is still sent with that empty
            // name.
            versionName = VersionUpdateUtils.getVersionName(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        versionUpdatePresenter.getVersionUpdateInfo(versionName);
    }

    private void setDialogWindow(Dialog dialog) {
        /**
         * dialog 宽度设置为屏幕宽度，让其填充父布局
         */
        Window win = dialog.getWindow();
        // setDialogWindow is applied to the allowance, high-temperature and stop dialogs only; the
        // others keep their default window size.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
    }

    private void setRefreshHead() {
        ConnectBleDeviceRefreshHeader headerView = new ConnectBleDeviceRefreshHeader(mContext);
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
                // Readings from the previous session are dropped before the new scan, so the next
                // upload only holds readings from this connection.
                tempRecordList.clear();//每次点击下拉都需要清空临时数据集合
                scanBleDevice();//扫描设备
                // Starts the 30-second limit; connectBleDeviceSuccess cancels it and timeout()
                // handles expiry.
                connectTimeCount.start();//开始计时
            }
        });
    }

    private void checkPermissions() {
        //判断系统版本号，是否6.0及以上,如果是，则检查相应的权限，并得到相应权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            if (EasyPermissions.hasPermissions(mContext, mPermissionList)) {
                Log.i(TAG, "checkPermissions: 已经同意了定位权限");
                checkBlue();
            } else {
                Log.i(TAG, "checkPermissions: 已经拒绝了定位权限");
                EasyPermissions.requestPermissions(this, "连接设备需要定位权限", LOCATION_REQUEST_CODE, mPermissionList);
            }
        } else {//如果不是6以上(即5.1)，那权限默认是开启的，不需要再授权
            Log.i(TAG, "checkPermissions: 6.0以下手机必须不需要授权");
            checkBlue();
        }
    }

    private void initBleDevice() {
        // Shared manager instance; setting the handler routes every reader message to
        // LoadDataHandler.
        mBleManager = BleManager.getInstance(mContext);
        mLoadDataHandler = new LoadDataHandler();
        mTimeHandler = new TimeHandler();
        mBleManager.setHandler(mLoadDataHandler);
        //设置失联的门限
        mBleManager.getBleReader().setLostThreshold(2);
    }

    private void stopMonitorTemp() {
        Log.i(TAG, "stopMonitorTemp: 停止测量体温");
        // Guarded because onDestroy and the stop button both call it. Purging the device list
        // means the next scan starts with no device attached.
        if (mBleManager != null && mBleManager.getBleReader() != null) {
            Log.i(TAG, "stopMonitorTemp: 清空已经添加的设备列表");
            mBleManager.getBleReader().stopTemperatureUpdate();
            mBleManager.getBleReader().stopDeviceDiscovery();
            mBleManager.getBleReader().purgePDList();
        }

    }

    private void scanBleDevice() {
        //开始扫描设备
        Log.i(TAG, "scanBleDevice: ");
        mBleManager.getBleReader().startDeviceDiscovery();
    }


    private void connectBleDeviceFailure() {
        connectBleDeviceDialog.show();
    }

    private void connectBleDeviceSuccess(String deviceId) {
        // An empty id is ignored, and the scan countdown then keeps running until timeout().
        if (deviceId.length() > 0) {
            isStopCount = false;
            mDeviceId = deviceId;
            MyApplication.deviceId = deviceId;
            connectTimeCount.cancel();//计数器取消
            refreshLayout.finishRefreshing();//刷新取消
            refreshLayout.setEnableRefresh(false);//禁用刷新
            tempProgressView.setConnectState(true);//体温计设备是连接状态
            setConnectState(true);
            stopMonitorIv.setVisibility(View.VISIBLE);
            isPause = false;
            // Sets the base for the next background gap to the moment of connection.
            mLastToBackgroundTime = System.currentTimeMillis();
            //注意：扫描温度计是耗费时间的，但是连接时间不应该耗费这么长的时间
            startCountTime();//开启计时

            // Discovery is stopped before the device is added and updates start, so the reader
            // only reports this one device.
            mBleManager.getBleReader().stopDeviceDiscovery();
            mBleManager.getBleReader().addPDList(deviceId);
            mBleManager.getBleReader().startTemperatureUpdate();

            isFirstUseDevice = SharedPrefUtils.getBoolean(mContext, "is_first_use_device", true);
            Log.i(TAG, "onCreate: isFirstUseDevice ----->" + isFirstUseDevice);
            if (isFirstUseDevice) {
                hintDeviceUseScopeDialog = new HintDeviceUseScopeDialog(mContext);
                hintDeviceUseScopeDialog.show();
                // The flag is stored as false at once, so the hint appears only on the first
                // connection that finds the preference missing or true.
                SharedPrefUtils.writeBoolean(mContext, "is_first_use_device", false);
            }
        }
    }

    private void updateTempData(BleData bleData) {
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

        // The raw value is kept for the range check in updateTimeCount; the formatted value below
        // drives the gauge and the chart.
        currTemperature = finalTemperature;

        float currTemp = NumberUtils.floatFormat(finalTemperature);

        tempProgressView.setCurrentCount(currTemp);
        batteryView.setPower(batteryPercent / 100f);
        batteryPowerTv.setText(batteryPercent + "%");
        batteryPowerTv.setTextColor(getResources().getColor(R.color.main));

        //超出警戒温度时触发警报
        if (!hasOpenWarn) {
            boolean isOpen = SharedPrefUtils.getBoolean(mContext, "is_open_high_temp_warn", true);
            float warnTemp = SharedPrefUtils.getFloat(mContext, "warn_temp", 38.5f);
            if (isOpen) {
                if (finalTemperature > warnTemp) {
                    alarmHelper = new AlarmHelper(mContext);
                    alarmHelper.startWarn();
                    highTempWarningDialog.setHighTemp(warnTemp);
                    highTempWarningDialog.show();
                    hasOpenWarn = true;//一旦打开高温预警，只显示一次
                }
            }
        }

        long time = System.currentTimeMillis();
        // The range is inclusive: 32.0 and 42.0 are charted, 31.9 is not. Filtered readings are
        // still added to tempRecordList below.
        if (currTemp >= 32 && currTemp <= 42) {//如果温度大于42度或小于32度，认为该数据无效，丢弃该数据
            tempList.add(new BaseDataBean(time, currTemp));
            tempLineView.addData(tempList);
        }

        //将体温数据加入集合，需要向后台上传的参数是  体温值  和  生成的时间
        TempRecordBean.ListBean listBean = new TempRecordBean.ListBean();
        // The upload list keeps every reading unfiltered, with the raw final temperature and the
        // phone's time of receipt.
        listBean.setTemperature(finalTemperature);
        listBean.setGenerateTime(DateUtils.getStandardDate(currentTime));
        tempRecordList.add(listBean);


    }

    private void setConnectState(boolean isConnect) {
        if (isConnect) {
            deviceConnectStateTv.setTextColor(getResources().getColor(R.color.main));
            deviceConnectStateTv.setText("已连接");
            Drawable drawable = getResources().getDrawable(R.drawable.lanya_connect);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first or the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            deviceConnectStateTv.setCompoundDrawables(drawable, null, null, null);
            tempStatusTv.setText("测量中");
            noConnectOvalIv.setVisibility(View.GONE);
            connectWuIv.setVisibility(View.VISIBLE);
            connectYouIv.setVisibility(View.VISIBLE);

            // The connected state starts the flashing animation on this icon; the disconnected
            // branch stops it.
            FlashHelper.flickerText(connectWuIv);
        } else {
            deviceConnectStateTv.setTextColor(getResources().getColor(R.color.device_no_connect));
            deviceConnectStateTv.setText("未连接");
            Drawable drawable = getResources().getDrawable(R.drawable.lanya_no_connect);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            deviceConnectStateTv.setCompoundDrawables(drawable, null, null, null);
            tempStatusTv.setText("未连接");
            noConnectOvalIv.setVisibility(View.VISIBLE);
            connectWuIv.setVisibility(View.GONE);
            connectYouIv.setVisibility(View.GONE);
            FlashHelper.notFlickerText(connectWuIv);
        }
    }

    private void startCountTime() {
        // Timer and task are created only when missing; stopCountTime sets both to null, so each
        // start after a stop gets new ones, since a cancelled Timer cannot schedule again.
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread. Each tick adds one second and posts a
                    // message, and TimeHandler redraws on the main thread.
                    connectClockMillis += 1000;
                    Message message = new Message();
                    message.obj = connectClockMillis;
                    mTimeHandler.sendMessage(message);
                }
            };
        }
        if (timer != null && task != null) {
            // First tick after 1000 ms, then every 1000 ms.
            timer.schedule(task, 1000, 1000);
        }
    }

    private void stopCountTime() {
        if (timer != null) {
            // Cancelling the Timer stops future ticks, and clearing the fields lets startCountTime
            // build fresh objects next time.
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }

    }

    private void updateTimeCount() {
        String time = DateUtils.getStandardDate(connectClockMillis, "HH:mm:ss");
        tempProgressView.setTime("连接时间:" + time);
        //测量时间在第8分钟后，同时体温数据超出了人体正常体温范围才提示
        if ((connectClockMillis - START_TIME) >= 1000 * 60 * 8) {
            if (!hasShowTestException) {
                if (currTemperature < 36 || currTemperature > 42) {
                    if (!tempExceptionDialog.isShowing()) {
                        tempExceptionDialog.show();
                        hasShowTestException = true;//一旦显示体温异常，只显示一次
                    }
                }
            }
        }
    }

    /**
     * 获取主账号信息
     */
    public void loginToMain(Context context) {
        // The presenter may not exist yet if this is called before onCreateView, so it is created
        // with the caller's context.
        if (mainAccountPresenter == null) {
            mainAccountPresenter = new MainAccountPresenter(context, this);
        }
        mainAccountPresenter.getMainAccountData();
    }

    public void showGhj() {
        getAllowanceTv.setVisibility(View.VISIBLE);
    }

    public void checkBlue() {
        // Only the last branch marks Bluetooth as ready; each failure either asks the user to turn
        // Bluetooth on or explains the problem in a toast.
        VDIType.CHECKBLE_STATUS_TYPE checkResult = mBleManager.getBleReader().checkBle();
        if (checkResult == VDIType.CHECKBLE_STATUS_TYPE.SYSTEM_BLE_NOT_ENABLED) {
            Log.i(TAG, "checkBlue: 未开启蓝牙功能");
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Started from the activity so that MainActivity receives request code 10 unchanged.
            getActivity().startActivityForResult(enableBtIntent, MainActivity.REQUEST_CODE_ENABLE_BLE);
        } else if (checkResult == VDIType.CHECKBLE_STATUS_TYPE.SYSTEM_LOCATION_NOT_ENABLED) {
            Toast.makeText(mContext, "扫描ble设备需要开启GPS", Toast.LENGTH_LONG).show();
        } else if (checkResult == VDIType.CHECKBLE_STATUS_TYPE.SYSTEM_NOT_SUPPORT_BLE) {
            Toast.makeText(mContext, "当前手机不支持低功耗蓝牙", Toast.LENGTH_LONG).show();
        } else {
            isOpenBluetooth = true;
        }
    }



    /**
     * Registered for one custom action in onCreateView; any matching broadcast only shows the
     * allowance entry.
     */
    private class GhjReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getAllowanceTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ignores the message content and reads connectClockMillis directly, so the value shown is the
     * latest one even if messages arrive late.
     */
    private class TimeHandler extends Handler {
        public TimeHandler() {

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateTimeCount();
        }

    }

    private class LoadDataHandler extends Handler {
        public LoadDataHandler() {

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_FLAG_SCAN_BLUETOOTH_TIMEOUT:
                    //扫描设备超时
                    mBleManager.getBleReader().stopDeviceDiscovery();
                    connectBleDeviceFailure();
                    break;
                case 10000://扫描到设备
                    // The first device reported is connected at once, and connectBleDeviceSuccess
                    // stops discovery so later finds are not delivered.
                    BleDevice device = (BleDevice) msg.obj;
                    String deviceId = device.getDeviceId();
                    Log.i(TAG, "扫描到的设备的  deviceId: " + deviceId);
                    connectBleDeviceSuccess(deviceId);
                    break;
                case 10001://上传了一条新的温度数据
                    Log.i(TAG, "上传了一条新的温度数据");
                    BleData bleData = (BleData) msg.obj;
                    updateTempData(bleData);
                    break;
                case 10002:// 通知 设备丢失了（意味着不能发送命令了，等设备加回来，就自动加回来。）
                    Log.i(TAG, "设备丢失: " + mDeviceId);
                    // The lost device is added again by its stored id and updates restart, so
                    // readings resume on their own when it comes back.
                    mBleManager.getBleReader().addPDList(mDeviceId);
                    mBleManager.getBleReader().startTemperatureUpdate();
                    break;
                //根据发送的setLostThreshold命令，检测到指定秒数之间没有任何温度数据 后，发送此消息。
                case 10003:
                    // Carries only the serial of the silent device, which is logged; monitoring is
                    // not stopped.
                    String serial = (String) msg.obj;
                    Log.i(TAG, "message missed: ------> serial: " + serial);
                    break;
                case 10004://手机蓝牙关闭
                    // Only informs the user with a toast; the connection state and the clock are
                    // left as they are.
                    Toast.makeText(mContext, "手机蓝牙关闭", Toast.LENGTH_LONG).show();
                    break;
                case 10005://手机定位关闭
                    Toast.makeText(mContext, "手机定位关闭", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }


}
