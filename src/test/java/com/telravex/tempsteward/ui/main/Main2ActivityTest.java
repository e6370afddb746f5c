/*
 * Robolectric tests that the device screen finds a simulated thermometer patch by pull-to-refresh
 * and shows its reading and battery level. connectAndRead signs in, grants location and Bluetooth,
 * starts the screen through a controller kept in a field, pulls, and has a StubThermometer
 * advertise twice. Between the two advertisements it waits on the reader. tearDown uses that
 * controller to finish each screen's lifecycle.
 */
package com.telravex.tempsteward.ui.main;

import android.content.Intent;
import android.widget.TextView;

import com.brirotro.vdireaderimpl.ReaderAccess;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ble.BleManager;
import com.telravex.tempsteward.ui.homepage.HomeDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

import stubdevice.StubThermometer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    private ActivityController<Main2Activity> controller;

    @After
    public void tearDown() {
        // Takes the screen through pause, stop and destroy after each test. controller must
        // already be set by connectAndRead.
        controller.pause().stop().destroy();
    }

    @Test
    public void pullFindsThePatchAndShowsItsReading() {
        Main2Activity screen = connectAndRead("13800130001");
        assertEquals("37.3", ReflectionHelpers.getField(screen.findViewById(R.id.temp_progress_view), "TEMP_NUMBER"));
        assertEquals("100%", ((TextView) screen.findViewById(R.id.device_battery_power_tv)).getText().toString());
    }

    @Test
    public void readingShowsOnADeviceWithCommaDecimals() {
        Locale before = Locale.getDefault();
        // The German locale formats decimals with a comma, yet the shown number must still use a
        // dot. The finally block restores the default for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            Main2Activity screen = connectAndRead("13800130002");
            assertEquals("37.3", ReflectionHelpers.getField(screen.findViewById(R.id.temp_progress_view), "TEMP_NUMBER"));
        } finally {
            Locale.setDefault(before);
        }
    }

    /** Opens the screen, pulls to find the patch and takes its 37.0 degC reading. */
    private Main2Activity connectAndRead(String phone) {
        TestEnv.server().setVersionCode(0);
        TestEnv.signIn(phone);
        HomeDriver.grantLocationAndEnableBluetooth();
        controller = Robolectric.buildActivity(Main2Activity.class, new Intent(TestEnv.context(), Main2Activity.class)).setup();
        Main2Activity screen = controller.get();
        // The condition holds at once, so this step relies only on what waitFor does before
        // checking it.
        TestEnv.waitFor(() -> true);

        HomeDriver.pull(screen.findViewById(R.id.refreshLayout));
        StubThermometer patch = new StubThermometer(HomeDriver.SERIAL, "AA:BB:CC:DD:EE:02");
        patch.advertise(36.5f, 1);
        TestEnv.waitFor(() -> true);
        assertEquals("已连接", ((TextView) screen.findViewById(R.id.device_connect_state_tv)).getText().toString());

        // The reader is set waiting for this serial's next reading before the second advertisement
        // is sent.
        ReaderAccess.awaitNextReading(BleManager.getInstance(screen).getBleReader(), HomeDriver.SERIAL);
        patch.advertise(37.0f, 2);
        TestEnv.waitFor(() -> true);
        return screen;
    }
}
