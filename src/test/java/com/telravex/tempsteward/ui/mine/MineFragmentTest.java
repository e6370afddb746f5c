/*
 * Robolectric tests for the Me tab of MainActivity. Each test signs in a fresh phone number
 * against the test server, opens the tab through TestEnv.mineTab and waits until name_tv shows
 * that phone before asserting anything. The fields main and mine are set by openMineTab and read
 * by text, so openMineTab must run before any text lookup. The checks cover the account header and
 * portrait, the Intent each entry row starts, WeChat binding written back to the server's stored
 * users, the share popup and its toast, and that an account reply arriving after the activity is
 * destroyed raises no RxJava error.
 */
package com.telravex.tempsteward.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.allowance.AllowanceActivity;
import com.telravex.tempsteward.ui.analysisreportlist.AnalysisReportListActivity;
import com.telravex.tempsteward.ui.helpcenter.HelpCenterActivity;
import com.telravex.tempsteward.ui.insurepolicyinfo.InsurePolicyInfoActivity;
import com.telravex.tempsteward.ui.main.MainActivity;
import com.telravex.tempsteward.ui.personinfodetails.PersonInfoDetailsActivity;
import com.telravex.tempsteward.ui.setting.SettingActivity;
import com.telravex.tempsteward.ui.temprecordlist.TempRecordListActivity;
import com.telravex.tempsteward.utils.SharedPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Activity that hosts the tab; set by openMineTab and used to read the Intents that clicks
     * start.
     */
    private MainActivity main;
    /**
     * Root view of the Me tab, returned by TestEnv.mineTab; text looks ids up under it.
     */
    private View mine;

    @Before
    public void setUp() {
        // Calls TestEnv.server() before each test; later sign-ins, posts and dumps in the test all
        // go to that same server.
        TestEnv.server();
    }

    @Test
    public void mineTabShowsAccountAndOpensEachEntry() throws Exception {
        // Kept for its accountId, which the profile entries must pass on as an extra.
        JsonObject user = TestEnv.signIn("13800070301");
        // Uploads a portrait before the tab opens, so the first account load already carries a
        // non-default icon.
        setSelfPortrait();
        openMineTab("13800070301");
        assertEquals("13800070301", text(R.id.phone_tv));
        // A newly signed-in account reads as unbound, so the label shows the unbound text.
        assertEquals("(未绑定微信)", text(R.id.is_bind_wx_tv));
        ImageView header = mine.findViewById(R.id.header_iv);
        // The placeholder / error image is the default portrait resource; the loaded portrait is not.
        TestEnv.waitFor(() -> header.getDrawable() != null
                && shadowOf(header.getDrawable()).getCreatedFromResId() != R.drawable.morentouxiang);

        // Each row pairs a clickable view id with the activity class its click must start;
        // header_iv and into_person_details_iv both lead to the profile screen.
        Object[][] entries = {
                {R.id.temp_report_tv, TempRecordListActivity.class},
                {R.id.laboratory_report_tv, AnalysisReportListActivity.class},
                {R.id.setting_tv, SettingActivity.class},
                {R.id.help_center_tv, HelpCenterActivity.class},
                {R.id.bz_tv, InsurePolicyInfoActivity.class},
                {R.id.ghj_tv, AllowanceActivity.class},
                {R.id.header_iv, PersonInfoDetailsActivity.class},
                {R.id.into_person_details_iv, PersonInfoDetailsActivity.class}};
        for (Object[] entry : entries) {
            TestEnv.click(mine.findViewById((Integer) entry[0]));
            // getNextStartedActivity removes the Intent it returns, so each iteration sees only
            // the one its own click started.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            // Only the profile entries are checked for the accountId extra, compared against the
            // signed-in user's id.
            if (entry[1] == PersonInfoDetailsActivity.class) {
                assertEquals(user.get("accountId").getAsString(), started.getStringExtra("accountId"));
            }
        }
    }

    @Test
    public void unboundLabelBindsWeChat() {
        TestEnv.signIn("13800070302");
        openMineTab("13800070302");
        TestEnv.click(mine.findViewById(R.id.is_bind_wx_tv));
        // Binding goes through the server, so the label change is waited for rather than asserted
        // at once.
        TestEnv.waitFor(() -> "(已绑定微信)".equals(text(R.id.is_bind_wx_tv)));
        JsonObject stored = null;
        // Scans the server's stored users for this phone; toString keeps the JSON quotes around
        // the value, which is why the literal is quoted.
        for (JsonElement u : TestEnv.server().dump().getAsJsonArray("users")) {
            if ("\"13800070302\"".equals(u.getAsJsonObject().get("phone").toString())) {
                stored = u.getAsJsonObject();
            }
        }
        // The bind step must have stored a unionId beginning with unionid_ on this user.
        assertTrue(stored.get("unionId").getAsString().startsWith("unionid_"));
    }

    @Test
    public void shareToWeChatFriendReportsSuccess() {
        TestEnv.signIn("13800070303");
        openMineTab("13800070303");
        TestEnv.click(mine.findViewById(R.id.share_tv));
        // The share click shows a popup, which Robolectric records on the application shadow as
        // the latest one.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        TestEnv.click(pop.getContentView().findViewById(R.id.wx_tv));
        // Tapping a target must close the popup at once; the success toast comes later, so it is
        // waited for.
        assertFalse(pop.isShowing());
        TestEnv.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void accountReplyAfterTheScreenIsGoneIsLeftAlone() {
        TestEnv.signIn("13800070304");
        // Keeps the controller, unlike the one-argument openMineTab, so the test can drive the
        // lifecycle through to destroy.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        openMineTab(controller.setup().get(), "13800070304");
        List<Throwable> crashes = new ArrayList<>();
        // Undeliverable RxJava errors go to this handler instead of being thrown, so any late
        // failure is collected and compared against an empty list.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ((MineFragment) main.mList.get(1)).getMainAccountInfo();
            // Destroys the activity while that request may still be in flight.
            controller.pause().stop().destroy();
            // Waits about one second of wall time, giving the pending reply room to arrive after
            // the screen is gone.
            long until = System.currentTimeMillis() + 1000;
            TestEnv.waitFor(() -> System.currentTimeMillis() > until);
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            // Restores RxJava's default error handling so the custom handler does not leak into
            // other tests.
            RxJavaPlugins.reset();
        }
    }

    private void openMineTab(String name) {
        openMineTab(Robolectric.buildActivity(MainActivity.class).setup().get(), name);
    }

    private void openMineTab(MainActivity activity, String name) {
        main = activity;
        mine = TestEnv.mineTab(main);
        // The account load is complete once name_tv shows the expected name; for a fresh sign-in
        // that is the phone number.
        TestEnv.waitFor(() -> name.equals(text(R.id.name_tv)));
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /**
     * Posts a 40x40 PNG as multipart form data straight to the modifyPic endpoint, using the
     * accountId and session that sign-in stored, so the account gets a custom portrait without
     * driving the profile screen.
     */
    private static void setSelfPortrait() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("id", SharedPrefUtils.getString(TestEnv.context(), "main_accountId", ""))
                .addFormDataPart("image", "me.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))
                .build();
        // execute runs synchronously and close releases the response; the response itself is not
        // checked.
        new OkHttpClient().newCall(new Request.Builder().url(TestEnv.server().baseUrl() + "FS/account/modifyPic")
                .header("JSESSIONID", SharedPrefUtils.getString(TestEnv.context(), "sessionId", "")).post(body).build())
                .execute().close();
    }
}
