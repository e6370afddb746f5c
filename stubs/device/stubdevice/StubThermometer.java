// Stand-in for the patch thermometer (and its charger) under Robolectric: builds the nameless
// 31-byte adverts the reader decodes and hands them to the LeScanCallbacks the reader has
// registered on the shadow BluetoothAdapter, as a scan would. Nothing is delivered while the
// reader is not scanning.
package stubdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;

import com.brirotro.vdireaderimpl.ScanMarkers;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class StubThermometer {
    // Flags AD (02 01 06), then manufacturer data of 27 bytes (1b ff) with the SIG test company id ffff.
    private static final String AD_HEADER = "0201061bffffff";
    // Bytes 15-23 of the fixed header, after the 8-byte marker.
    private static final String FILL = "000000000000000000";

    private final String serial;
    private final BluetoothDevice device;
    public int rssi = -50;

    /**
     * @param serial the device id the reader reports, eight hex digits
     * @param mac    the address the patch advertises from
     */
    public StubThermometer(String serial, String mac) {
        this.serial = serial;
        this.device = adapter().getRemoteDevice(mac);
    }

    /** THERMOMETER_V2 reading: serial bytes 24-27, counter byte 28, temperature/16 degC bytes 29-30, each inverted. */
    public static byte[] temperatureRecord(String serial, float celsius, int counter) {
        return hex(AD_HEADER + ScanMarkers.THERMOMETER_V2 + FILL + inverted(serial)
                + String.format("%02x", (counter ^ 0xFF) & 0xFF)
                + String.format("%04x", Math.round(celsius * 16) ^ 0xFFFF));
    }

    /** CHARGER advert: serial as above, offset (sign-magnitude, 0.0001 degC) inverted at bytes 28-29. */
    public static byte[] chargerRecord(String serial, float offset) {
        int value = offset >= 0 ? Math.round(offset * 10000) : 32768 + Math.round(-offset * 10000);
        return hex(AD_HEADER + ScanMarkers.CHARGER + FILL + inverted(serial)
                + String.format("%04x", value ^ 0xFFFF) + "00");
    }

    /** @return how many scan callbacks received the advert */
    public int advertise(float celsius, int counter) {
        return send(temperatureRecord(serial, celsius, counter));
    }

    public int advertiseCharger(float offset) {
        return send(chargerRecord(serial, offset));
    }

    public int send(byte[] record) {
        // copied: the reader stops its scan (unregisters) while handling a reading
        List<BluetoothAdapter.LeScanCallback> callbacks = new ArrayList<>(shadowOf(adapter()).getLeScanCallbacks());
        for (BluetoothAdapter.LeScanCallback callback : callbacks) {
            callback.onLeScan(device, rssi, record);
        }
        return callbacks.size();
    }

    private static BluetoothAdapter adapter() {
        return RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
    }

    private static String inverted(String serial) {
        return String.format("%08x", Long.parseLong(serial, 16) ^ 0xFFFFFFFFL);
    }

    private static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
