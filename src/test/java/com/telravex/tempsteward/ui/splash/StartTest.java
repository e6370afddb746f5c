/*
 * Robolectric tests of the launch flow: each test builds SplashActivity and checks which screen it
 * starts next. That depends on the first-run flag in shared preferences, the stored session and
 * whether the stub server answers. setUp takes the StubServer and Context from TestEnv, and every
 * test uses them. Tests that stop the server restart it in a finally block, so later steps and
 * tests see it running again. The landing helper waits until the splash has queued its next
 * activity and returns that activity's class name, which the tests compare against LoginActivity
 * or MainActivity.
 */
package com.telravex.tempsteward.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.installguide.InstallGuidePageActivity;
import com.telravex.tempsteward.ui.login.LoginActivity;
import com.telravex.tempsteward.ui.main.MainActivity;
import com.telravex.tempsteward.utils.SharedPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The stub backend from TestEnv; the server-down tests stop it and then restart it.
     */
    private StubServer server;
    private Context context;

    @Before
    public void setUp() {
        server = TestEnv.server();
        context = TestEnv.context();
    }

    @Test
    public void firstRunShowsInstallGuideThenLogin() {
        // With no first-run flag stored, the next started activity is read straight after setup(),
        // with no waiting in between.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(InstallGuidePageActivity.class.getName(), next.getComponent().getClassName());
        // The default passed is true, so this assert passes only if the splash itself wrote false
        // for is_first_in.
        assertFalse(SharedPrefUtils.getBoolean(splash, "is_first_in", true));

        InstallGuidePageActivity guide = Robolectric.buildActivity(InstallGuidePageActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_page_vp);
        // The guide must hold 3 pages; moving to index 2, the last one, before tapping
        // into_app_btn stands in for a user who has swiped through all of them.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        TestEnv.click(guide.findViewById(R.id.into_app_btn));
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunWithoutSessionWaitsThenOpensLogin() {
        // Marking the first run as done skips the guide; with no session stored, the splash is
        // expected to reach login.
        SharedPrefUtils.writeBoolean(context, "is_first_in", false);
        long start = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), landing(splash));
        // A 1900 ms lower bound shows the splash held for close to the roughly 2 s timer named in
        // landing's doc, with 100 ms of slack.
        assertTrue(System.currentTimeMillis() - start >= 1900);
    }

    @Test
    public void storedSessionRoutesByBoundPhone() {
        // The same splash flow runs twice in one test: after signIn it must reach MainActivity,
        // and after signInWeChat it must reach LoginActivity instead.
        TestEnv.signIn("13800002001");
        assertEquals(MainActivity.class.getName(), landing(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        TestEnv.signInWeChat("splash-wx-user");
        assertEquals(LoginActivity.class.getName(), landing(Robolectric.buildActivity(SplashActivity.class).setup().get()));
    }

    @Test
    public void serverDownShowsRetryLayoutAndReloadRetries() {
        TestEnv.signIn("13800002002");
        // The server is stopped before the splash is built, so its request fails and the retry
        // layout should replace root_layout.
        server.stop();
        SplashActivity splash;
        View retry;
        try {
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            retry = splash.findViewById(R.id.net_error_layout);
            TestEnv.waitFor(() -> retry.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, splash.findViewById(R.id.root_layout).getVisibility());
        } finally {
            // The restart sits in finally so that a failed assertion does not leave the shared
            // server stopped for the following tests.
            server.restart();
        }
        // With the server back, reload must repeat the request, reach MainActivity and hide the
        // retry layout again.
        TestEnv.click(splash.findViewById(R.id.reload_btn));
        assertEquals(MainActivity.class.getName(), landing(splash));
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void reloadTappedTwiceOpensMainOnce() {
        TestEnv.signIn("13800002003");
        server.stop();
        SplashActivity splash;
        try {
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            View retry = splash.findViewById(R.id.net_error_layout);
            TestEnv.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        } finally {
            server.restart();
        }
        List<Throwable> crashes = new ArrayList<>();
        // RxJava sends errors it cannot deliver to the plugin error handler. Collecting them here
        // lets the test assert that the second reload tap raised none, and reset() in finally
        // restores the default handler.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            TestEnv.click(splash.findViewById(R.id.reload_btn));
            TestEnv.click(splash.findViewById(R.id.reload_btn));
            assertEquals(MainActivity.class.getName(), landing(splash));
            // After the landing, the test waits a further 1000 ms so that a late error from the
            // second tap has time to reach the handler.
            long until = System.currentTimeMillis() + 1000;
            TestEnv.waitFor(() -> System.currentTimeMillis() > until);
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void expiredSessionOpensLoginInClearedTask() {
        SharedPrefUtils.writeBoolean(context, "is_first_in", false);
        // A session id the stub server does not hold, so the session check fails and the splash
        // should send the user to login.
        SharedPrefUtils.writeString(context, "sessionId", "no-such-session");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestEnv.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Masking with both flags checks that each of them is set, while any other flags on the
        // intent are ignored.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, next.getFlags() & flags);
        // The toast text expected when the stored session has expired.
        assertEquals("账号过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /** Runs the looper until the splash leaves (its timer counts ~2 s on a background thread). */
    private static String landing(SplashActivity splash) {
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can pop it
        // afterwards; popping inside the wait condition would consume it.
        TestEnv.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
