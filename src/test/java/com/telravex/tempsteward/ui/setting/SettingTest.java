/*
 * Robolectric tests for SettingActivity and the screens it opens. openSettings signs in, opens the
 * Me tab and follows setting_tv, and is public static so other tests can reuse it. The tests cover
 * the device id row, the high-temperature alarm switch kept in shared preferences and the version
 * check against the server's version code, with no update, an optional update or a forced update.
 * They also cover the about page URL and logout, which clears the session both locally and on the
 * server so that a later splash goes to login.
 */
package com.telravex.tempsteward.ui.setting;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.app.MyApplication;
import com.telravex.tempsteward.ui.login.LoginActivity;
import com.telravex.tempsteward.ui.main.MainActivity;
import com.telravex.tempsteward.ui.splash.SplashActivity;
import com.telravex.tempsteward.utils.SharedPrefUtils;
import com.telravex.tempsteward.widget.CancelOrOkDialog;
import com.telravex.tempsteward.widget.ItemGroup;
import com.telravex.tempsteward.widget.VersionUpdateDialog;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void setUp() {
        TestEnv.server();
    }

    /** Signed in, the main screen's Me tab → setting_tv → SettingActivity. */
    public static SettingActivity openSettings(String phone) {
        TestEnv.signIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // mine_rb switches the main screen to the Me tab.
        main.findViewById(R.id.mine_rb).performClick();
        TestEnv.waitFor(() -> true);
        // Drops the Intents started so far, so the next one read is the settings Intent.
        shadowOf(main).clearNextStartedActivities();
        ((Fragment) main.mList.get(1)).getView().findViewById(R.id.setting_tv).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, next).setup().get();
    }

    /**
     * ItemGroup rows take their click on the inner item_layout.
     */
    static void clickItem(ItemGroup item) {
        item.findViewById(R.id.item_layout).performClick();
    }

    @Test
    public void settingsAlarmSwitchDeviceVersionAndAbout() {
        // Sets the static device id that the row must show; it is reset to null at the end of the
        // test.
        MyApplication.deviceId = "1a2b3c4d";
        SettingActivity setting = openSettings("13800110001");
        assertEquals("1a2b3c4d", ((ItemGroup) setting.findViewById(R.id.device_id_ig)).getText());

        CheckBox warn = setting.findViewById(R.id.high_temp_warn_cb);
        // A fresh sign-in shows the alarm switched on.
        assertTrue(warn.isChecked());
        warn.performClick();
        // Unchecking stores false under is_open_high_temp_warn; the default of true in the read
        // means a missing key would fail the assert.
        assertFalse(SharedPrefUtils.getBoolean(setting, "is_open_high_temp_warn", true));
        // A second SettingActivity must read the stored value back; clicking its switch stores
        // true again.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.high_temp_warn_cb)).isChecked());
        ((CheckBox) again.findViewById(R.id.high_temp_warn_cb)).performClick();
        assertTrue(SharedPrefUtils.getBoolean(setting, "is_open_high_temp_warn", false));

        clickItem(setting.findViewById(R.id.version_update_ig));
        // With no newer version on the server, the check only shows the up-to-date toast.
        TestEnv.waitFor(() -> "当前版本已是最新".equals(ShadowToast.getTextOfLatestToast()));

        clickItem(setting.findViewById(R.id.about_we_ig));
        Intent about = shadowOf(setting).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals(TestEnv.server().baseUrl() + "FS/agreement/about.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        MyApplication.deviceId = null;
    }

    @Test
    public void versionRecordOneOrTwoShowsUpdateDialog() {
        TestEnv.signIn("13800110003");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        try {
            // Version code 1 yields a cancelable update dialog, and 2 below yields one that cannot
            // be cancelled.
            TestEnv.server().setVersionCode(1);
            clickItem(setting.findViewById(R.id.version_update_ig));
            TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("修复已知问题。", ((TextView) dialog.findViewById(R.id.description_tv)).getText().toString());
            assertTrue(shadowOf(dialog).isCancelable());
            // Update now opens the server's apk URL with ACTION_VIEW.
            dialog.findViewById(R.id.update_now_tv).performClick();
            Intent view = shadowOf(setting).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(TestEnv.server().baseUrl() + "FS/free/app.apk", view.getDataString());

            TestEnv.server().setVersionCode(2);
            // A new settings screen is used for the second check, and the wait also requires a
            // dialog other than the first.
            SettingActivity forced = Robolectric.buildActivity(SettingActivity.class).setup().get();
            clickItem(forced.findViewById(R.id.version_update_ig));
            TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog
                    && ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
            assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        } finally {
            // Resets the server's version code so other tests see no update.
            TestEnv.server().setVersionCode(0);
        }
    }

    @Test
    public void logoutDropsSessionAndLaterStartGoesToLogin() {
        SettingActivity setting = openSettings("13800110002");
        String session = SharedPrefUtils.getString(setting, "sessionId", "");
        // Logout first asks for confirmation in a CancelOrOkDialog.
        setting.findViewById(R.id.logout_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CancelOrOkDialog);
        confirm.findViewById(R.id.ok_tv).performClick();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the Intent it polls for.
        TestEnv.waitFor(() -> (next[0] = shadowOf(setting).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // Login must be started with both NEW_TASK and CLEAR_TASK; masking ignores any other
        // flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next[0].getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // The default of x shows that the keys are present but emptied, not removed.
        assertEquals("", SharedPrefUtils.getString(setting, "sessionId", "x"));
        assertEquals("", SharedPrefUtils.getString(setting, "accountId", "x"));
        // The server no longer lists the old session.
        assertFalse(TestEnv.server().dump().getAsJsonObject("sessions").has(session));

        // With the session cleared, the splash screen routes to login.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestEnv.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
