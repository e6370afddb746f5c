/*
 * Drives BleManager's real thermometer reader with scan records from StubThermometer on
 * Robolectric's shadow Bluetooth adapter, and records every message the manager posts to its
 * handler. Tests assert on the list of message codes and on the message objects. Discovery
 * followed by addPDList and startTemperatureUpdate, done in pair(), must come before any read().
 * read() and silentFor() move the device's lastUpdate into the past and then restart the scan or
 * fire the wake-up broadcast, instead of waiting for the reader's timers.
 */
package com.brirotro.vdireaderimpl;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brirotro.vdireader.VDIType.CHECKBLE_STATUS_TYPE;
import com.telravex.tempsteward.ble.BleData;
import com.telravex.tempsteward.ble.BleDevice;
import com.telravex.tempsteward.ble.BleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubdevice.StubThermometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The thermometer jobs through BleManager and the real reader, fed by the stand-in patch. The
 * reader's own timers wait whole scan periods, so the tests move a device's lastUpdate back
 * instead and restart the scan the timer would restart.
 */
@RunWith(RobolectricTestRunner.class)
public class ThermometerReaderTest {
    private static final String SN = "1A2B3C4D";
    /**
     * The preference key the test expects the charger offset to be stored under, read with a
     * default of -100 to tell "never stored" apart.
     */
    private static final String OFFSET_KEY = SN + "V200OffsetPrefix";

    /**
     * Copies of every handler message, in the order they were handled.
     */
    private final List<Message> messages = new ArrayList<>();
    private Application app;
    private BluetoothAdapter adapter;
    private BleManager manager;
    private VDIBleThermometer reader;
    private StubThermometer patch;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        adapter.enable();
        manager = BleManager.getInstance(app);
        manager.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles a Message after handleMessage returns, so only a copy keeps
                // its what and obj.
                Message copy = Message.obtain();
                copy.copyFrom(msg);
                messages.add(copy);
            }
        });
        reader = manager.getBleReader();
        // With threshold 2, patchSilentForTwoScanPeriodsIsLost expects 20 s of silence not to lose
        // the patch and 40 s to lose it.
        reader.setLostThreshold(2);
        // Passes only with the adapter enabled and coarse location granted just above;
        // locationOffIsReportedAndMissingPermissionChecked shows that denying the permission
        // changes the status.
        assertEquals(CHECKBLE_STATUS_TYPE.RESULT_OK, reader.checkBle());
        patch = new StubThermometer(SN, "AA:BB:CC:DD:EE:01");
    }

    @After
    public void tearDown() {
        // Stops scanning and releases the reader and manager, so the next test's application
        // starts without this test's receivers or timers.
        reader.stopTemperatureUpdate();
        reader.destroy();
        manager.destroy();
    }

    @Test
    public void discoveryReportsThePatchSerial() {
        reader.startDeviceDiscovery();
        patch.advertise(36.5f, 1);
        idle();
        // A discovery advert gives one 10000 message whose BleDevice carries the serial.
        assertEquals(Arrays.asList(10000), whats());
        assertEquals(SN, ((BleDevice) messages.get(0).obj).getDeviceId());
    }

    @Test
    public void pairedPatchReadingsCarryRawPlusOffset() {
        pair();
        // 1/16 degC steps: 37.2 -> 37.1875 and 38.9 -> 38.875, plus the default offset 0.28
        BleData first = read(37.2f, 2);
        BleData second = read(38.9f, 3);
        assertEquals(SN, first.getDeviceId());
        assertEquals(37.4675f, first.getTemperatureValue(), 1e-4);
        assertEquals(37.4675f, first.getFinalTemperatureValue(), 1e-4);
        assertEquals(39.155f, second.getTemperatureValue(), 1e-4);
        assertEquals(39.155f, second.getFinalTemperatureValue(), 1e-4);
        // no temperature (ffff): shown as 0, the predictor is skipped
        BleData none = read(0f, 4);
        assertEquals(0.28f, none.getTemperatureValue(), 1e-4);
        assertEquals(0f, none.getFinalTemperatureValue(), 0);
        // The first 10000 comes from pair() and each read adds one 10001, including the reading
        // that has no temperature.
        assertEquals(Arrays.asList(10000, 10001, 10001, 10001), whats());
    }

    @Test
    public void patchSilentForTwoScanPeriodsIsLost() {
        pair();
        read(37.2f, 2);
        // 20 s is not yet long enough to lose the patch, so no new message appears.
        silentFor(20_000);
        assertEquals(Arrays.asList(10000, 10001), whats());
        silentFor(40_000);
        assertEquals(Arrays.asList(10000, 10001, 10002), whats());
        // The lost message's obj is the bare serial string, not a BleDevice, and the device is
        // dropped from the reader.
        assertEquals(SN, messages.get(2).obj);
        assertNull(reader.getDevice(SN));
    }

    @Test
    public void bluetoothOffIsReportedAndChecked() {
        adapter.disable();
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        idle();
        assertEquals(Arrays.asList(10004), whats());
        assertEquals(CHECKBLE_STATUS_TYPE.SYSTEM_BLE_NOT_ENABLED, reader.checkBle());
    }

    @Test
    public void aScanEndedByBluetoothOffStartsAgainWhenItIsBackOn() {
        reader.startDeviceDiscovery();
        // Bluetooth goes off: the platform ends the scan, then the connect countdown stops discovery
        adapter.stopLeScan(shadowOf(adapter).getSingleLeScanCallback());
        adapter.disable();
        reader.stopDeviceDiscovery();
        adapter.enable();
        reader.startDeviceDiscovery();
        patch.advertise(36.5f, 1);
        idle();
        // The restarted discovery still receives the advert.
        assertEquals(Arrays.asList(10000), whats());
    }

    @Test
    public void stoppingUpdatesInTheBackgroundEndsTheScan() {
        pair();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // advertise is expected to return 1 while the screen is off and 0 after
        // stopTemperatureUpdate.
        assertEquals(1, patch.advertise(37.2f, 2));
        reader.stopTemperatureUpdate();
        assertEquals(0, patch.advertise(37.2f, 3));
    }

    @Test
    public void theLaterPatchIsStillWatchedAfterTheEarlierOneIsRemoved() {
        StubThermometer second = new StubThermometer("5E6F7A8B", "AA:BB:CC:DD:EE:03");
        reader.startDeviceDiscovery();
        patch.advertise(36.5f, 1);
        second.advertise(36.5f, 1);
        idle();
        reader.stopDeviceDiscovery();
        assertTrue(reader.addPDList(SN));
        assertTrue(reader.addPDList("5E6F7A8B"));
        reader.startTemperatureUpdate();
        // messages is cleared after removing the first patch, so only the messages caused by the
        // second patch's task remain.
        reader.removePDList(SN);
        messages.clear();
        // the second patch's refreshing timer runs after it has been silent for two scan periods
        TrackedDevice later = reader.getDevice("5E6F7A8B");
        later.setLastUpdate(System.currentTimeMillis() - 40_000);
        // Runs the second patch's task directly with lastUpdate 40 s back. The test expects 10003
        // and then 10002, which carries that patch's serial.
        later.getTempTask().run();
        idle();
        assertEquals(Arrays.asList(10003, 10002), whats());
        assertEquals("5E6F7A8B", messages.get(1).obj);
    }

    @Test
    public void locationOffIsReportedAndMissingPermissionChecked() {
        // Turning off the GPS provider alone is expected to produce one 10005 once the looper
        // runs.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        idle();
        assertEquals(Arrays.asList(10005), whats());
        // checkBle's location status is about the permission
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals(CHECKBLE_STATUS_TYPE.SYSTEM_LOCATION_NOT_ENABLED, reader.checkBle());
    }

    @Test
    public void chargerOffsetIsStoredUnderTheSerialAndUsed() {
        pair();
        reader.startLeScan();
        patch.advertiseCharger(0.5f);
        assertEquals(0.5f, CommonFunction.getFloatPreferenceValue(OFFSET_KEY, -100f), 1e-4);
        // The stored 0.5 replaces the default 0.28: 37.0 + 0.5 = 37.5.
        BleData data = read(37.0f, 2);
        assertEquals(37.5f, data.getTemperatureValue(), 1e-4);
        assertEquals(37.5f, data.getFinalTemperatureValue(), 1e-4);
    }

    @Test
    public void onlyNamelessPatchRecordsWithAKnownMarkerFindDevices() {
        reader.startDeviceDiscovery();
        byte[] unknown = StubThermometer.temperatureRecord(SN, 36.5f, 1);
        // Flips one bit of byte 7, the first byte that withMarker overwrites, so the marker no
        // longer matches.
        unknown[7] ^= 1;
        patch.send(unknown);
        BluetoothDevice named = adapter.getRemoteDevice("AA:BB:CC:DD:EE:02");
        shadowOf(named).setName("Patch");
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(named, -50, StubThermometer.temperatureRecord(SN, 36.5f, 1));
        // None of these records may find a device: the altered marker, a named device, the
        // OLDER_THERMOMETER marker and a charger record.
        patch.send(withMarker(StubThermometer.temperatureRecord(SN, 36.5f, 1), ScanMarkers.OLDER_THERMOMETER));
        patch.advertiseCharger(0.5f);
        idle();
        assertTrue(messages.isEmpty());
        assertTrue(reader.iteratePDList().isEmpty());

        // A plain advert from the same patch is then found, so the earlier silence came from the
        // records, not from the scan.
        patch.advertise(36.5f, 1);
        idle();
        assertEquals(Arrays.asList(10000), whats());
    }

    @Test
    public void aRecordWithinThreeSecondsOfTheLastReadingIsNoReading() {
        pair();
        read(37.2f, 2);
        // lastUpdate is not moved back here, so this advert falls within the throttle and gives no
        // new message.
        reader.startLeScan();
        patch.advertise(37.5f, 3);
        idle();
        assertEquals(Arrays.asList(10000, 10001), whats());
        // the counter is kept but not compared: the same counter later is a new reading
        assertEquals(37.78f, read(37.5f, 3).getTemperatureValue(), 1e-4);
    }

    @Test
    public void chargerOffsetEncoding() {
        pair();
        reader.startLeScan();
        byte[] unset = StubThermometer.chargerRecord(SN, 0f);
        // Bytes 28 and 29 are zeroed, and the test expects this record to store no offset, so
        // readings keep the default 0.28: 37.0 + 0.28 = 37.28.
        unset[28] = 0;
        unset[29] = 0;
        patch.send(unset);
        assertEquals(-100f, CommonFunction.getFloatPreferenceValue(OFFSET_KEY, -100f), 0);
        assertEquals(37.28f, read(37.0f, 2).getTemperatureValue(), 1e-4);

        reader.startLeScan();
        patch.advertiseCharger(-0.1f);
        assertEquals(-0.1f, CommonFunction.getFloatPreferenceValue(OFFSET_KEY, -100f), 1e-4);
        // 37.0 + (-0.1) = 36.9.
        assertEquals(36.9f, read(37.0f, 3).getTemperatureValue(), 1e-4);

        reader.startLeScan();
        patch.advertiseCharger(0.5f);
        // The test expects a later charger record not to overwrite an offset already stored.
        assertEquals(-0.1f, CommonFunction.getFloatPreferenceValue(OFFSET_KEY, -100f), 1e-4);
    }

    /** Discovers the patch and pairs it the way the home screen does on message 10000. */
    private void pair() {
        reader.startDeviceDiscovery();
        patch.advertise(36.5f, 1);
        idle();
        // The serial is taken from the discovery message, as the home screen's handler receives
        // it.
        String id = ((BleDevice) messages.get(0).obj).getDeviceId();
        reader.stopDeviceDiscovery();
        assertTrue(reader.addPDList(id));
        reader.startTemperatureUpdate();
    }

    /** One advert a scan period after the last reading; returns the reading it gave. */
    private BleData read(float celsius, int counter) {
        // Ten seconds back puts the device outside the reader's throttle, so the next advert
        // counts as a reading.
        reader.getDevice(SN).setLastUpdate(System.currentTimeMillis() - 10_000);
        reader.startLeScan();
        patch.advertise(celsius, counter);
        idle();
        Message last = messages.get(messages.size() - 1);
        // Fails the test if the advert produced no reading, for example if the device was
        // throttled or lost.
        assertEquals(10001, last.what);
        return (BleData) last.obj;
    }

    /** The patch last answered this long ago; the wake-up alarm checks for lost devices. */
    private void silentFor(long millis) {
        reader.getDevice(SN).setLastUpdate(System.currentTimeMillis() - millis);
        // The broadcast that makes the reader check for lost devices.
        app.sendBroadcast(new Intent("WakeUpClock"));
        idle();
    }

    private static byte[] withMarker(byte[] record, String marker) {
        for (int i = 0; i < 8; i++) {
            // Reads the marker as 16 hex characters and writes them as bytes 7-14, so the marker
            // string must be at least 16 characters long.
            record[7 + i] = (byte) Integer.parseInt(marker.substring(2 * i, 2 * i + 2), 16);
        }
        return record;
    }

    private List<Integer> whats() {
        List<Integer> whats = new ArrayList<>();
        for (Message message : messages) {
            whats.add(message.what);
        }
        return whats;
    }

    private void idle() {
        // Runs every message already posted to the main looper, so handler messages land in
        // messages before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
