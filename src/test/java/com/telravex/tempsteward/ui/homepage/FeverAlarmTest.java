/*
 * Tests the home screen's temperature alarms with a simulated patch. A high reading shows a
 * warning dialog and vibrates, once per session, until it is dismissed. The alarm stays silent
 * when its preference is off. An abnormal reading shows an exception dialog once the connection
 * clock reaches eight minutes. Each test builds its HomeDriver first, and tearDown takes the
 * activity down through it.
 */
package com.telravex.tempsteward.ui.homepage;

import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.widget.TextView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.utils.SharedPrefUtils;
import com.telravex.tempsteward.widget.HighTempWarningDialog;
import com.telravex.tempsteward.widget.TempExceptionDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeverAlarmTest {

    private HomeDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    /**
     * Reads the shadow vibrator's state, which the dialog's OK button is expected to stop.
     */
    private static boolean vibrating() {
        return shadowOf((Vibrator) TestEnv.context().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    @Test
    public void feverAboveThresholdAlarmsOncePerSession() {
        app = new HomeDriver("13800090001");
        app.connect();
        // With the patch's 0.28 offset, 38.1 shows as about 38.4 and raises no dialog, while 39.0,
        // about 39.3, does.
        app.reading(38.1f);
        assertEquals(null, HomeDriver.shown(HighTempWarningDialog.class));

        app.reading(39.0f);
        Dialog fever = HomeDriver.shown(HighTempWarningDialog.class);
        assertTrue(fever.isShowing());
        assertEquals("38.5", ((TextView) fever.findViewById(R.id.curr_high_tem_tv)).getText().toString());
        assertTrue(vibrating());

        fever.findViewById(R.id.high_temp_ok_tv).performClick();
        assertFalse(fever.isShowing());
        assertFalse(vibrating());

        // After dismissal, a higher reading neither reopens the dialog nor vibrates within the
        // same session.
        app.reading(39.5f);
        assertFalse(fever.isShowing());
        assertFalse(vibrating());
    }

    @Test
    public void switchedOffAlarmStaysSilent() {
        app = new HomeDriver("13800090002");
        // The preference is written before connecting, so it is in place before any reading
        // arrives.
        SharedPrefUtils.writeBoolean(TestEnv.context(), "is_open_high_temp_warn", false);
        app.connect();
        app.reading(40.0f);
        assertEquals(null, HomeDriver.shown(HighTempWarningDialog.class));
        assertFalse(vibrating());
    }

    @Test
    public void abnormalReadingAfterEightMinutesShowsOnce() {
        app = new HomeDriver("13800090003");
        app.connect();
        app.reading(34.0f);
        // the connection clock ticks every second; let the next tick be the one reaching 8 minutes
        ReflectionHelpers.setField(app.home, "connectClockMillis", -(1000L * 60 * 60 * 8) + 8 * 60 * 1000 - 1000);
        TestEnv.waitFor(() -> HomeDriver.shown(TempExceptionDialog.class) != null);
        Dialog exception = HomeDriver.shown(TempExceptionDialog.class);
        exception.findViewById(R.id.ok_tv).performClick();
        // The gauge's time reaching 00:08:01 shows that the clock kept ticking after the dialog
        // was dismissed, and that the dialog stayed closed.
        TestEnv.waitFor(() -> ((String) ReflectionHelpers.getField(app.view(R.id.temp_progress_view), "time")).endsWith("00:08:01"));
        assertFalse(exception.isShowing());
    }
}
