/*
 * Drives the settings screen: it restores and saves the high-temperature warning switch, shows the
 * device id, confirms logout, opens the account-deletion and about screens, and checks for a new
 * app version. Logout runs through SettingPresenter, whose replies come back through ISettingView.
 * The version check runs through VersionUpdatePresenter, which answers through IVersionUpdateView.
 * Each version reply stores the download URL and the update kind in fields, and the update dialog
 * later reads them, so the dialog has a URL only after a reply has arrived.
 */
package com.telravex.tempsteward.ui.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.app.MyApplication;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.LoginOutBean;
import com.telravex.tempsteward.bean.VersionUpdateBean;
import com.telravex.tempsteward.ui.login.LoginActivity;
import com.telravex.tempsteward.ui.zhuxiao.UserDelActivity;
import com.telravex.tempsteward.utils.SharedPrefUtils;
import com.telravex.tempsteward.utils.ToastUtils;
import com.telravex.tempsteward.utils.VersionUpdateUtils;
import com.telravex.tempsteward.versionupdate.IVersionUpdateView;
import com.telravex.tempsteward.versionupdate.VersionUpdatePresenter;
import com.telravex.tempsteward.widget.CancelOrOkDialog;
import com.telravex.tempsteward.widget.ItemGroup;
import com.telravex.tempsteward.widget.VersionUpdateDialog;

/*
设置
 */
public class SettingActivity extends BaseActivity implements ISettingView, IVersionUpdateView {


    private static final String TAG = "Setting";
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.device_id_ig)
    ItemGroup deviceIdIg;
    @BindView(R.id.high_temp_warn_cb)
    CheckBox highTempWarnCb;
    @BindView(R.id.version_update_ig)
    ItemGroup versionUpdateIg;
    @BindView(R.id.about_we_ig)
    ItemGroup aboutWeIg;

    @BindView(R.id.logout_btn)
    Button logoutBtn;

    private SettingPresenter mPresenter;

    @BindView(R.id.user_del_id)
    TextView user_del_id;

    /**
     * These are the update kinds compared against the reply's version code: 0 means no update, 1
     * an optional update and 2 a forced one.
     */
    private static final int NO_UPDATE = 0;
    private static final int CHOICE_UPDATE = 1;
    private static final int FORCE_UPDATE = 2;
    /**
     * This is set only when the reply is optional or forced, so any other code leaves the value
     * from the previous reply.
     */
    private boolean isForceUpdate; //是否是强制更新
    private VersionUpdateDialog versionUpdateDialog;
    /**
     * Filled by each version reply and read when the user taps update in versionUpdateDialog.
     */
    private String newApkDownloadUrl;
    private VersionUpdatePresenter versionUpdatePresenter;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        toolbarTitleTv.setText("设置");
        mPresenter = new SettingPresenter(mContext, this);
        versionUpdatePresenter = new VersionUpdatePresenter(mContext, this);
        //初始化视图
        boolean isHighTempWarn = SharedPrefUtils.getBoolean(mContext, "is_open_high_temp_warn", true);
        highTempWarnCb.setChecked(isHighTempWarn);
        initView();
        // An empty or missing device id leaves the item's text as the layout gave it.
        String deviceId = MyApplication.deviceId;
        if (!TextUtils.isEmpty(deviceId)) {
            deviceIdIg.setText(deviceId);
        }
        initProgressDialog();
        versionUpdateDialog = new VersionUpdateDialog(mContext) {
            @Override
            public void update() {
                // The dialog is shown only from getVersionUpdateSuccess, after newApkDownloadUrl
                // has been assigned, so update opens the URL from that same reply.
                super.update(); // 跳转到浏览器下载新版本
                Uri uri = Uri.parse(newApkDownloadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        };
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载更新");
    }


    @OnClick({R.id.back_iv, R.id.logout_btn, R.id.user_del_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;

            case R.id.user_del_id:
                startActivity(new Intent(this, UserDelActivity.class));
                break;
            case R.id.logout_btn:
                // Logout asks for confirmation first, and only ok() calls the presenter, so
                // cancelling sends no request.
                CancelOrOkDialog cancelOrOkDialog = new CancelOrOkDialog(mContext,
                        "确认退出当前账号?") {
                    @Override
                    public void ok() {
                        super.ok();
                        mPresenter.loginOut();
                    }
                };
                cancelOrOkDialog.show();
                break;
        }
    }

    private void initView() {
        highTempWarnCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) { //开启
                    // Each toggle is written at once, so the stored value follows the box on every
                    // change.
                    SharedPrefUtils.writeBoolean(mContext, "is_open_high_temp_warn", true);
                } else { //关闭
                    SharedPrefUtils.writeBoolean(mContext, "is_open_high_temp_warn", false);
                }
            }
        });
        versionUpdateIg.setOnItemClickListener(new ItemGroup.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // If the version name cannot be read, the exception is only printed and the check
                // still runs with an empty name.
                String versionName = "";
                try {
                    versionName = VersionUpdateUtils.getVersionName(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                versionUpdatePresenter.getVersionUpdateInfo(versionName);
            }
        });

        ///关于我们
        aboutWeIg.setOnItemClickListener(new ItemGroup.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                startActivity(new Intent(mContext, AboutUsActivity.class));
            }
        });

    }


    @Override
    public void loginOutSuccess(LoginOutBean bean) {
        ToastUtils.showToast(mContext, "退出登录成功");

        // The stored ids are blanked only after the server confirms logout, so a failed logout
        // leaves both values as they were.
        SharedPrefUtils.writeString(mContext, "sessionId", "");
        SharedPrefUtils.writeString(mContext, "accountId", "");

        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK; together they drop the existing
        // task, so Back cannot return to settings or earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void loginOutFailure(String msg) {
        //退出登录失败
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void getVersionUpdateSuccess(VersionUpdateBean versionUpdateBean) {
        //获取版本更新的信息
        int versionCode = versionUpdateBean.getVersionCode();
        versionUpdateBean.getVersionName();
        String versionDescription = versionUpdateBean.getVersionDescription();
        newApkDownloadUrl = versionUpdateBean.getVersionURL();
        // Example: a reply with code 1 clears isForceUpdate and shows the dialog with its
        // description. Code 0 only shows a toast, and any other number does nothing in this
        // switch.
        switch (versionCode) {
            case NO_UPDATE:   //无需更新
                ToastUtils.showToast(mContext, "当前版本已是最新");
                break;
            case CHOICE_UPDATE:
                isForceUpdate = false;
                //可选更新
                versionUpdateDialog.setDescription(versionDescription);
                versionUpdateDialog.show();
                break;
            case FORCE_UPDATE:
                //强制更新
                isForceUpdate = true;
                versionUpdateDialog.setDescription(versionDescription);
                versionUpdateDialog.show();
                break;
        }
        // Only an optional update whose dialog is showing is made cancelable; for a forced update,
        // cancelability is left as the dialog already had it.
        if (!isForceUpdate) {
            if (versionUpdateDialog.isShowing()) {
                versionUpdateDialog.setCancelable(true);
            }
        }

    }

    @Override
    public void getVersionUpdateFailure(String msg) {
        ToastUtils.showToast(mContext, msg);
    }
}
