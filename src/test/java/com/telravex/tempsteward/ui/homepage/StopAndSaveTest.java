/*
 * Drives the home screen through a monitoring session and checks what reaches the stub server when
 * the session stops. Each test signs in its own phone number through HomeDriver, reads the account
 * id stored in shared preferences, and filters the server's dumped temperature records by that id,
 * so records from other tests do not count. The connection clock is set by reflection instead of
 * waited out, which lets the eight-minute threshold be tested from either side. The retry test
 * swaps RxJava's computation scheduler for a TestScheduler, and it must restart the server and
 * undo the swap before it returns.
 */
package com.telravex.tempsteward.ui.homepage;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.bean.TempRecordBean;
import com.telravex.tempsteward.ui.main.MainPresenter;
import com.telravex.tempsteward.ui.temprecorddetails.TempRecordDetailsActivity2;
import com.telravex.tempsteward.utils.SharedPrefUtils;
import com.telravex.tempsteward.widget.StopMonitorDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StopAndSaveTest {

    /** The connection clock starts at -8 h (it shows 00:00:00 in China time); the rule reads connectClockMillis - START. */
    private static final long START = -(1000L * 60 * 60 * 8);

    private HomeDriver app;

    /**
     * Runs after each test whether it passed or not, so every test assigns app before its first
     * step that can fail.
     */
    @After
    public void tearDown() {
        app.close();
    }

    /**
     * Scans every record in the server dump and keeps those whose accountId matches; the list
     * comes back empty, not null, when none match.
     */
    private static List<JsonObject> records(String accountId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : TestEnv.server().dump().getAsJsonArray("temperatures")) {
            if (e.getAsJsonObject().get("accountId").getAsString().equals(accountId)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    @Test
    public void stopAfterEightMinutesSavesTheReadingsAndOpensTheReport() {
        app = new HomeDriver("13800100001");
        String accountId = SharedPrefUtils.getString(TestEnv.context(), "accountId", "");
        app.connect();
        app.reading(36.5f);
        app.reading(37.2f);
        // Exactly eight minutes past START puts the session on the threshold, and the rule accepts
        // it; the short-session test stays 1.5 s below.
        ReflectionHelpers.setField(app.home, "connectClockMillis", START + 8 * 60 * 1000);

        app.view(R.id.stop_monitor_tv).performClick();
        TestEnv.waitFor(() -> HomeDriver.shown(StopMonitorDialog.class) != null);
        // The server is read as soon as the stop dialog shows, so the test relies on the upload
        // having landed by then.
        List<JsonObject> saved = records(accountId);
        assertEquals(1, saved.size());
        JsonObject record = saved.get(0);
        // The device id is compared ignoring case, so the stored form may differ in case from
        // SERIAL.
        assertTrue(HomeDriver.SERIAL.equalsIgnoreCase(record.get("deviceId").getAsString()));
        assertEquals("1", record.get("deviceType").getAsString());
        JsonArray list = record.getAsJsonArray("list");
        assertEquals(2, list.size());
        // The second stored reading must be above the 37.2 that was sent; only the direction is
        // checked, not the amount.
        assertTrue(list.get(1).getAsJsonObject().get("temperature").getAsDouble() > 37.2);
        // The max label must equal the saved record's maxTemperature followed by the degree sign,
        // which ties the screen to what the server holds.
        TestEnv.waitFor(() -> ((TextView) app.view(R.id.max_temp_tv)).getText().toString()
                .equals(record.get("maxTemperature").getAsDouble() + "℃"));

        Dialog stop = HomeDriver.shown(StopMonitorDialog.class);
        assertTrue(stop.isShowing());
        // Confirming the dialog opens the report for the saved record, passes its id and the
        // account id, and marks the record reported on the server.
        stop.findViewById(R.id.ok_tv).performClick();
        TestEnv.waitFor(() -> shadowOf(app.activity).peekNextStartedActivity() != null);
        Intent report = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(TempRecordDetailsActivity2.class.getName(), report.getComponent().getClassName());
        assertEquals(record.get("id").getAsString(), report.getStringExtra("testId"));
        assertEquals(accountId, report.getStringExtra("accountId"));
        assertTrue(records(accountId).get(0).get("reported").getAsBoolean());
    }

    @Test
    public void sessionUnderEightMinutesIsNotSaved() {
        app = new HomeDriver("13800100002");
        String accountId = SharedPrefUtils.getString(TestEnv.context(), "accountId", "");
        app.connect();
        app.reading(36.5f);
        // 7:58.5: still short of 8 minutes even if the clock ticks once before the tap
        ReflectionHelpers.setField(app.home, "connectClockMillis", START + 8 * 60 * 1000 - 1500);

        app.view(R.id.stop_monitor_tv).performClick();
        TestEnv.waitFor(() -> true);
        // The too-short toast is the only feedback: no record reaches the server, and the device
        // still shows as disconnected, so the stop ends the connection anyway.
        assertEquals("测量时间低于8分钟，无法保存数据", ShadowToast.getTextOfLatestToast());
        assertTrue(records(accountId).isEmpty());
        assertEquals("未连接", ((TextView) app.view(R.id.device_connect_state_tv)).getText().toString());
    }

    @Test
    public void eachUploadGetsItsOwnTenRetries() {
        StubServer server = TestEnv.server();
        app = new HomeDriver("13800100003");
        String accountId = SharedPrefUtils.getString(TestEnv.context(), "accountId", "");
        MainPresenter presenter = ReflectionHelpers.getField(app.home, "mPresenter");
        TempRecordBean.ListBean reading = new TempRecordBean.ListBean();
        reading.setTemperature(36.6f);
        reading.setGenerateTime("2026-12-18 08:00:00");
        TempRecordBean record = new TempRecordBean();
        record.setAccountId(accountId);
        record.setDeviceId(HomeDriver.SERIAL);
        record.setDeviceType("1");
        record.setList(Collections.singletonList(reading));
        // the waits between retries run on a clock the test moves on
        TestScheduler clock = new TestScheduler();
        // Every lookup of the computation scheduler now gets the test clock, so retry waits pass
        // only when retries() moves it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            // With the server down, each upload attempt fails and schedules a retry.
            server.stop();
            try {
                presenter.addTemperature(record);
                TestEnv.waitFor(() -> retries(presenter, clock) == 10);
                // the next upload fails too and is retried, not given up at once
                presenter.addTemperature(record);
                TestEnv.waitFor(() -> {
                    int retried = retries(presenter, clock);
                    return retried >= 1 && retried < 10;
                });
            } finally {
                // Restarted in a finally block, so a failed wait does not leave the server down
                // for later tests.
                server.restart();
            }
            // Keeps moving the clock so that a pending retry fires against the live server and the
            // record is saved.
            TestEnv.waitFor(() -> {
                retries(presenter, clock);
                return !records(accountId).isEmpty();
            });
        } finally {
            // Restores the real schedulers for the tests that follow.
            RxJavaPlugins.reset();
        }
    }

    /** Moves the retry clock on past the longest wait and returns the retries counted so far. */
    private static int retries(MainPresenter presenter, TestScheduler clock) {
        clock.advanceTimeBy(11, TimeUnit.SECONDS);
        return ReflectionHelpers.getField(presenter, "currentRetryCount");
    }
}
