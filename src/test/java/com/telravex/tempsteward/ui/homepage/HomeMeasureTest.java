/*
 * Tests how the home screen handles readings from the simulated patch through HomeDriver. It
 * covers connection state and the gauge, the thirty-second connect timeout, which readings reach
 * the chart, decimal formatting under a comma locale, and that redrawing the chart keeps one
 * shaded area. Private view state is read by reflection: the gauge's text fields, the chart's
 * datas list and its dst path.
 */
package com.telravex.tempsteward.ui.homepage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.widget.TextView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.bean.BaseDataBean;
import com.telravex.tempsteward.widget.BatteryView;
import com.telravex.tempsteward.widget.ConnectBleDeviceDialog;
import com.telravex.tempsteward.widget.HintDeviceUseScopeDialog;
import com.telravex.tempsteward.widget.TempLineView;
import com.telravex.tempsteward.widget.TempProgressView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeMeasureTest {

    private HomeDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    /**
     * Returns the named private String field of the gauge, such as its time or TEMP_NUMBER text.
     */
    private static String shown(TempProgressView gauge, String field) {
        return ReflectionHelpers.getField(gauge, field);
    }

    /**
     * Copies the temperatures from the chart's datas list, in order.
     */
    private static List<Float> charted(TempLineView chart) {
        List<Float> values = new ArrayList<>();
        for (BaseDataBean point : ReflectionHelpers.<List<BaseDataBean>>getField(chart, "datas")) {
            values.add(point.getTemperature());
        }
        return values;
    }

    @Test
    public void pullFindsThePatchAndShowsItsReadings() {
        app = new HomeDriver("13800080001");
        TempProgressView gauge = app.view(R.id.temp_progress_view);
        TextView state = app.view(R.id.device_connect_state_tv);
        assertEquals("未连接", state.getText().toString());

        app.connect();
        assertEquals("已连接", state.getText().toString());
        assertTrue(HomeDriver.shown(HintDeviceUseScopeDialog.class).isShowing());
        // The connection time leaves its zero text once the clock starts ticking.
        TestEnv.waitFor(() -> !shown(gauge, "time").equals("连接时间:00:00:00"));

        app.reading(36.5f);
        // 36.5 plus the patch's 0.28 is 36.78, shown as 36.8; the chart holds only this reading,
        // not the advert sent while connecting.
        assertEquals("36.8", shown(gauge, "TEMP_NUMBER"));
        assertEquals(Arrays.asList(36.8f), charted(app.view(R.id.tempLineView)));
        assertEquals("100%", ((TextView) app.view(R.id.device_battery_power_tv)).getText().toString());
        assertEquals(1f, ((BatteryView) app.view(R.id.batteryView)).getPower(), 0f);
    }

    @Test
    public void noPatchWithinThirtySecondsShowsTheConnectDialog() {
        app = new HomeDriver("13800080002");
        app.pullToRefresh();
        // 29 s after the pull there is still no dialog; 1.5 s more, past 30 s, brings it up.
        TestEnv.advance(29000);
        assertNull(HomeDriver.shown(ConnectBleDeviceDialog.class));
        TestEnv.advance(1500);
        assertTrue(HomeDriver.shown(ConnectBleDeviceDialog.class).isShowing());
    }

    @Test
    public void onlyReadingsFrom32To42AreCharted() {
        app = new HomeDriver("13800080003");
        app.connect();
        // the patch adds 0.28 degC: these show as 31.9, 32.0, 42.0 and 42.1
        for (float raw : new float[]{31.6f, 31.7f, 41.7f, 41.8f}) {
            app.reading(raw);
        }
        // The gauge shows the last reading even when it falls outside the charted range.
        assertEquals("42.1", shown(app.view(R.id.temp_progress_view), "TEMP_NUMBER"));
        // Of the four readings only 32.0 and 42.0 are charted, so both ends of the range count as
        // inside it.
        assertEquals(Arrays.asList(32.0f, 42.0f), charted(app.view(R.id.tempLineView)));
    }

    @Test
    public void readingsShowOnADeviceWithCommaDecimals() {
        Locale before = Locale.getDefault();
        // Locale.GERMANY formats decimals with a comma, yet the gauge must still read 36.8 with a
        // dot; the old default is restored even if an assertion fails.
        Locale.setDefault(Locale.GERMANY);
        try {
            app = new HomeDriver("13800080104");
            app.connect();
            app.reading(36.5f);
            assertEquals("36.8", shown(app.view(R.id.temp_progress_view), "TEMP_NUMBER"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void redrawingTheChartKeepsOneShadedArea() {
        app = new HomeDriver("13800080105");
        app.connect();
        app.reading(36.5f);
        app.reading(36.9f);
        TempLineView chart = app.view(R.id.tempLineView);
        // The test's native graphics mode makes draw run real path operations, so the resulting
        // path can be measured.
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        float once = shadeOutline(chart);
        chart.draw(canvas);
        // If a second draw added to the path instead of rebuilding it, the total length would
        // grow; 0.01 allows for float rounding.
        assertEquals(once, shadeOutline(chart), 0.01f);
    }

    /** Length of every contour of the chart's shaded path. */
    private static float shadeOutline(TempLineView chart) {
        // forceClosed is false so each contour is measured as drawn; the do-while counts the first
        // contour before nextContour moves on.
        PathMeasure measure = new PathMeasure(ReflectionHelpers.<Path>getField(chart, "dst"), false);
        float length = 0;
        do {
            length += measure.getLength();
        } while (measure.nextContour());
        return length;
    }
}
