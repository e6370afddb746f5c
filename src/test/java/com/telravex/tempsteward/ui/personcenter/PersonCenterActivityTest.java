/*
 * Robolectric tests for PersonCenterActivity, reached from the home page's nav button or started
 * directly with an Intent. The open helper stores the built activity in center and waits until
 * name_tv shows the signed-in phone, so text lookups and clicks must follow it. The tests check
 * the account header, the Intent each menu row starts, the profile entry's accountId, back
 * finishing the screen, WeChat binding and sharing to moments. A last test checks that sharing
 * still reports success after Glide's caches are cleared and the server is stopped.
 */
package com.telravex.tempsteward.ui.personcenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.allowance.AllowanceActivity;
import com.telravex.tempsteward.ui.helpcenter.HelpCenterActivity;
import com.telravex.tempsteward.ui.homepage.HomePageFragment;
import com.telravex.tempsteward.ui.insurepolicyinfo.InsurePolicyInfoActivity;
import com.telravex.tempsteward.ui.main.MainActivity;
import com.telravex.tempsteward.ui.personinfodetails.PersonInfoDetailsActivity;
import com.telravex.tempsteward.ui.setting.SettingActivity;
import com.telravex.tempsteward.ui.temprecordlist.TempRecordListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonCenterActivityTest {

    private PersonCenterActivity center;

    @Before
    public void setUp() {
        TestEnv.server();
    }

    @Test
    public void homeMenuOpensPersonCenterWithAccountAndEntries() {
        JsonObject user = TestEnv.signIn("13800070401");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Finds the HomePageFragment among the attached fragments and clicks its nav button; the
        // Intent that click starts is then used to open the center.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                TestEnv.click(f.getView().findViewById(R.id.nav_iv));
            }
        }
        open(shadowOf(main).getNextStartedActivity(), "13800070401");
        assertEquals("13800070401", text(R.id.phone_tv));
        assertEquals("(未绑定微信)", text(R.id.is_bind_wx_tv));

        // Each row pairs a menu view id with the activity class its click must start.
        Object[][] entries = {
                {R.id.setting_tv, SettingActivity.class},
                {R.id.bz_tv, InsurePolicyInfoActivity.class},
                {R.id.history_accord_tv, TempRecordListActivity.class},
                {R.id.ghj_tv, AllowanceActivity.class},
                {R.id.help_center_tv, HelpCenterActivity.class},
                {R.id.edt_tv, PersonInfoDetailsActivity.class}};
        for (Object[] entry : entries) {
            TestEnv.click(center.findViewById((Integer) entry[0]));
            // getNextStartedActivity removes one Intent per click, keeping each check tied to its
            // own row.
            Intent started = shadowOf(center).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
        }
        // The profile entry is also started for a result, and that record is read here for the
        // accountId extra.
        Intent details = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals(user.get("accountId").getAsString(), details.getStringExtra("accountId"));
        TestEnv.click(center.findViewById(R.id.back_iv));
        // back_iv finishes the screen rather than starting another.
        assertTrue(center.isFinishing());
    }

    @Test
    public void bindsWeChatAndSharesToMoments() {
        TestEnv.signIn("13800070402");
        open(new Intent(RuntimeEnvironment.getApplication(), PersonCenterActivity.class), "13800070402");
        TestEnv.click(center.findViewById(R.id.is_bind_wx_tv));
        TestEnv.waitFor(() -> "(已绑定微信)".equals(text(R.id.is_bind_wx_tv)));

        TestEnv.click(center.findViewById(R.id.share_tv));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestEnv.click(pop.getContentView().findViewById(R.id.friend_circle_tv));
        TestEnv.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareGoesOutWithTheDefaultPictureWhenTheIconFailsToLoad() throws Exception {
        TestEnv.signIn("13800070403");
        open(new Intent(RuntimeEnvironment.getApplication(), PersonCenterActivity.class), "13800070403");
        // Clears Glide's memory cache and its disk cache, so the share icon cannot come from a
        // cached copy; Glide requires clearDiskCache off the main thread, hence the joined worker
        // thread.
        Glide.get(center).clearMemory();
        Thread clearDisk = new Thread(() -> Glide.get(center).clearDiskCache());
        clearDisk.start();
        clearDisk.join();
        // With the server stopped the icon request fails, so the share must go out with the
        // default picture.
        TestEnv.server().stop();
        try {
            TestEnv.click(center.findViewById(R.id.share_tv));
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            TestEnv.click(pop.getContentView().findViewById(R.id.wx_tv));
            TestEnv.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restarting in finally keeps a failed assertion from leaving later tests without a
            // server.
            TestEnv.server().restart();
        }
    }

    private void open(Intent intent, String name) {
        // name_tv matching the expected name marks the account load as finished.
        center = Robolectric.buildActivity(PersonCenterActivity.class, intent).setup().get();
        TestEnv.waitFor(() -> name.equals(text(R.id.name_tv)));
    }

    private String text(int id) {
        return ((TextView) center.findViewById(id)).getText().toString();
    }
}
