package com.brirotro.vdireaderimpl;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.preference.PreferenceManager;

import com.brirotro.model.ChargerInfo;
import com.brirotro.model.DeviceInfo;
import com.brirotro.model.TemperatureInfo;
import com.brirotro.vdireader.VDICommonBleListener;
import com.brirotro.vdireader.VDICommonBleReader;
import com.brirotro.vdireader.VDIType.CHECKBLE_STATUS_TYPE;
import com.brirotro.vdireader.VDIType.DEVICE_TYPE;
import com.brirotro.vdireader.VDIType.ENCRYPTED_DEVICE_TYPE;
import com.brirotro.vdireader.VDIType.TEMPERATURE_STATUS;
import com.brirotro.vdiutility.viLog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The type Vdi ble thermometer.
 */
public class VDIBleThermometer implements VDICommonBleReader {
    // member variable
        public static int scanPeriod = 16000;  // default period
        /**
         * Calibration window of 300 000 ms; the temperature task asks for calibration during the
         * first 32 s of each full window that a device has been silent.
         */
        private static int calibrateInterval = 300 * 1000;
    /**
     * The scan timer starts scanning this many ms before a broadcast is expected, and a computed
     * delay shorter than this is pushed one whole period later.
     */
    private int minScanDelay = 2500;
    /**
     * The temperature timer fires this many ms after the expected broadcast, so a reading has time
     * to arrive before it counts as missed.
     */
    private int scanDelayOffset = 2500;
    protected Context context;
    protected boolean scanning = false;
    protected BluetoothAdapter bluetoothAdapter;
    protected boolean discovering = false;
    private boolean updatingTemperature = false;
    /**
     * Holds both discovered and paired devices; pairing is only a flag on each entry, and every
     * lookup compares names without regard to case.
     */
    protected ArrayList<TrackedDevice> devices;
    private int pairingRssi;
    private AlarmManager alarmManager;
    /**
     * Broadcasts the same custom action that registerReceivers adds to the filter, so the alarm
     * lands in screenReceiver.
     */
    private PendingIntent wakeUpIntent;
    /**
     * Static, so once startAlarm raises it to 60 it stays at 60 for every instance.
     */
    private static int alarmMinutes = 2;
    /**
     * Counted in scan periods rather than milliseconds: 20 periods of 16000 ms means a device is
     * dropped after 320 s of silence; zero or a negative value turns loss detection off.
     */
    private int lostThreshold = 20;
    private boolean inBackground = false;
    /**
     * Set only on SDK levels above 23 by detectDeviceQuirks; without it wakeUp only checks for
     * losses and never restarts the scan.
     */
    private boolean alarmSupported = false;
    /**
     * When true, screen changes and wake-ups leave the scanning mode untouched.
     */
    private boolean samsungRestricted = false;
    protected boolean resumed = true;
    protected boolean suspended = false;

    /**
     * Chooses between the 4 s and 8 s timing in applyScanTiming for devices that are not NORMAL.
     */
    private ENCRYPTED_DEVICE_TYPE encryptedDeviceType = ENCRYPTED_DEVICE_TYPE.EIGHT_SECONDS;

    private VDICommonBleListener listener= null;

    /***
     * Constructor
     *
     * @param context
     */
    public VDIBleThermometer(Context context) {
        this.context = context;
        // The adapter stays null until checkBle fills it in, so startLeScan returns false until
        // that call succeeds.
        this.bluetoothAdapter = null;
        this.devices = new ArrayList<>();
        // Discovery ignores weaker signals; for example a device heard at -70 dBm is skipped,
        // while one at -65 is accepted.
        this.pairingRssi = -65;

        // The preferences store the per-serial offsets that calibrateOffset writes and
        // processScanRecord reads back.
        CommonFunction.setApplicationSharedPreference(PreferenceManager.getDefaultSharedPreferences(context));
        alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("WakeUpClock");
        wakeUpIntent = PendingIntent.getBroadcast(this.context, 0, intent, 0);

        // Registered once here, so destroy must unregister the same receiver.
        registerReceivers();
        detectDeviceQuirks();

        viLog.d("@@@VDIBleThermometer", "VDIBleThermometer " +
                "constructor");
    }

    private void addDiscoveredDevice(BluetoothDevice device, int rssi, String scanRecord, String serialNumber, String fw) {
        // Filters out distant units so that only a thermometer held near the phone is offered for
        // pairing.
        if (rssi < pairingRssi) {
            return;
        }
        viLog.d("@@@VDIBleThermometer", "found device " + serialNumber + ", address " + device.getAddress());

        TrackedDevice thermometer = new TrackedDevice(device.getAddress(), serialNumber, System.currentTimeMillis());
        thermometer.setPatchFW(fw);
        DeviceInfo deviceInfo = new DeviceInfo(serialNumber, device.getAddress(), rssi);
        // The type depends only on the V2 marker; every other record that reaches this point,
        // including those matched by their UUID field, is treated as encrypted and later needs a
        // security code.
        if (scanRecord.contains(ScanMarkers.THERMOMETER_V2)) {
            deviceInfo.setDeviceType(DEVICE_TYPE.NORMAL);
            thermometer.setDeviceType(DEVICE_TYPE.NORMAL);
        } else {
            thermometer.setDeviceType(DEVICE_TYPE.ENCRYPTED);
            deviceInfo.setDeviceType(DEVICE_TYPE.ENCRYPTED);
        }
        devices.add(thermometer);
        // Called without a null check, so setListener must run before discovery finds a device.
        listener.onNewDeviceDiscovered(deviceInfo);
    }

    private void handleChargerInfo(BluetoothDevice device, String scanRecord, int rssi) {

        // Parses the charger's serial and its other fields from the hex record.
        ChargerInfo chargerInfo = DeviceParser.parseChargerInfo(scanRecord);
        viLog.d("@@@VDIBleThermometer", chargerInfo.toString());

        // The offset is calibrated even when no paired thermometer matches, so the stored
        // per-serial offset can exist before pairing.
        calibrateOffset(chargerInfo.getSN(), scanRecord, chargerInfo);

        // Only a paired thermometer with the charger's serial gets a charger update.
        TrackedDevice tracked = findConnectedDevice(chargerInfo.getSN());

        if (tracked != null) {
            chargerInfo.setMacAddress(device.getAddress());
            chargerInfo.setRSSI(rssi);

            listener.onChargerInfoUpdate(chargerInfo);
        }
    }


    /**
     * Applies scan timing settings based on device type
     *
     * @param type the type
     */
    private void applyScanTiming(DEVICE_TYPE type) {
        // NORMAL devices get a 16 s period with 2.5 s lead; encrypted devices get 4 s with 1 s
        // lead or 8 s with 1.5 s lead.
        if (type == DEVICE_TYPE.NORMAL) {
            scanPeriod = 16000;
            minScanDelay = 2500;
        } else if (encryptedDeviceType == ENCRYPTED_DEVICE_TYPE.FOUR_SECONDS) {
            scanPeriod = 4000;
            minScanDelay = 1000;
            scanDelayOffset = 1000;
            // Returns early so the four-second case keeps a 1000 ms offset, while the other two
            // cases fall through to 2500 ms.
            return;
        } else {
            scanPeriod = 8000;
            minScanDelay = 1500;
        }

        scanDelayOffset = 2500;
    }

    /***
     * Restart a device scan
     *
     * @param device
     */
    private void startScanTimer(TrackedDevice device) {


        // A new Timer is created on each call; processScanRecord calls stopTimers first so that
        // the previous timer is cancelled.
        device.setScanTimer(new Timer());
        //set the timer task

        TimerTask periodScanTask = new TimerTask() {
            @Override
            public void run() {
                viLog.d("@@@VDIBleThermometer", "Re-start scanning devices");

                // In the background a continuous scan replaces duty cycling, so the task cancels
                // itself instead of restarting the scan.
                if (inBackground) {
                    cancel();
                    return;
                }

                startLeScan();
            }
        };

        device.setScanTask(periodScanTask);
        long elapsed = System.currentTimeMillis() - device.getLastUpdate();
        // Phase within the current period since the last reading; lastUpdate is the reference
        // point for both timers.
        long leftTime = (elapsed) % scanPeriod;

        viLog.d("@@@VDIBleThermometer", "leftTime = " + leftTime);

        // Example with a 16000 ms period and the last reading 5000 ms ago: leftTime is 5000 and
        // delay is 11000; at 15000 ms ago delay would be 1000, which is below 2500, so it becomes
        // 17000.
        long delay = scanPeriod - leftTime;
        if (delay < minScanDelay) {
            delay = delay + scanPeriod;
        }

        viLog.d("@@@VDIBleThermometer", device.getName() + " schedule next scan delay " + delay);
        // The first run comes minScanDelay early, e.g. at 8500 ms for a delay of 11000, and then
        // repeats every period.
        device.getScanTimer().scheduleAtFixedRate(device.getScanTask(), delay - minScanDelay, scanPeriod);
    }

    private void calibrateOffset(String serialNumber, String scanRecord, ChargerInfo info) {
        float offset;
        // Used when the offset field is all zeros; this default is applied to the info but never
        // saved.
        float default_offset = 0.28f;
        float zero_offset = 0f;

        //Calibrate the offset value
            String offsetString = scanRecord.substring(56, 60);
            if (offsetString.equals("0000")) {
              offset = default_offset;

            }else{
                // The four hex digits are inverted bitwise; for example FFF4 gives 000B, which is
                // 11 and yields +0.0011.
                int rawOffset = Integer.parseInt(scanRecord.substring(56, 60), 16);
                rawOffset ^= 65535;
                offset = rawOffset;
                //convert to float and negative value
                if (offset>= Math.pow(2,15))
                {
                    // The top bit marks a negative value; for example 7FF6 inverts to 32777,
                    // giving -(32777-32768)*0.0001 = -0.0009.
                    offset = zero_offset -(float)(offset- Math.pow(2,15))*0.0001f;

                }else{
                    offset*=0.0001f;
                }

                viLog.i("@@@VDIBleThermometer", "offset " + " value is " + offset);

                //This calibration just need to do once
                if (CommonFunction.getFloatPreferenceValue(serialNumber + "V200OffsetPrefix", -100f) == -100f) {
                    CommonFunction.saveFloatPreferenceValue(serialNumber + "V200OffsetPrefix", offset);
                }
            }

        info.setOffset(offset);
    }

    /***
     * Switches the delimiter "/" to "."
     *
     * @param rawAddress the raw address
     * @return converted address
     */
    private String normalizeAddress(String rawAddress){
        // For example "AB/CD/EF" becomes "AB.CD.EF", matching the names stored on tracked devices.
        return rawAddress.replace("/", ".");
    }

    /***
     * Start a temperature refreshing timer
     *
     * @param device the device
     */
    private void startTemperatureTimer(final TrackedDevice device) {

        device.setTempTimer(new Timer());
        device.setTempTask(new TimerTask() {
            @Override
            public void run() {

                // Cancels itself in the background for the same reason as the scan task.
                if (inBackground) {
                    cancel();
                    return;
                }

                // The index is looked up on every run because the list can change; a device that
                // was removed or unpaired makes the task do nothing.
                int index = indexOfDevice(device);
                if (devices == null || index >= devices.size() || index < 0) {
                    return;
                }

                long elapsed = elapsedSince(devices.get(index));

                if (elapsed == -1) {
                    return;
                }
                //inform user logically the missed temperature
                listener.onTemperatureMissed(devices.get(index).getName());

                // Example: 330000 ms of silence with a 16000 ms period gives 20 expired periods,
                // which meets the default threshold.
                int expired = (int) (elapsed / scanPeriod);
                long calibrateNeeded = elapsed / calibrateInterval;

                // Example: 310000 ms elapsed gives one full window and a remainder of 10000, below
                // 32000, so calibration is needed.
                boolean needsCalibration = (calibrateNeeded > 0) && (elapsed % calibrateInterval < 32000);
                if (needsCalibration) {
                    viLog.d("@@@VDIBleThermometer","the device has lost more than " + elapsed / 1000 + " seconds, need to calibrate now");
                }

                //stop scanning for a device with a 2nd MAC address unless it needs calibration
                boolean keepScanning = devices.get(index).getSecondMac().length() != 0 ? needsCalibration : true;

                // A device that already has a second MAC stops the scan between readings unless it
                // needs calibration; any other device keeps scanning.
                if (!keepScanning) {
                    stopLeScan();
                }

                // Loss is judged on whole scan periods and is skipped when the threshold is zero
                // or below.
                if (lostThreshold > 0 && expired >= lostThreshold) {
                        handleDeviceLost(devices.get(index).getName());
                }
            }
        });

        //set the refreshing timer task
        long elapsed = System.currentTimeMillis() - device.getLastUpdate();
        long leftTime = elapsed % scanPeriod;
        long delay = scanPeriod - leftTime;
        if (delay < minScanDelay) {
            delay = delay + scanPeriod;
        }
        // Same phase calculation as the scan timer, but it fires scanDelayOffset after the
        // expected broadcast, e.g. 11000 + 2500 = 13500 ms, then every period.
        device.getTempTimer().scheduleAtFixedRate(device.getTempTask(), delay + scanDelayOffset, scanPeriod);
    }

    /***
     * Stop scheduled timer waiting for a device's next reading
     *
     * @param device the device
     */
    private void stopTimers(TrackedDevice device) {

        //close scanning timer
        if (device.getScanTimer() != null) {
            // Cancelling stops future runs, purge drops the cancelled tasks, and setting null lets
            // the later checks skip this device.
            device.getScanTimer().cancel();
            device.getScanTimer().purge();
            device.setScanTimer(null);
        }
        if (device.getScanTask() != null) {
            device.getScanTask().cancel();
            device.setScanTask(null);
        }


        //close temperature refreshing timer
        if (device.getTempTimer() != null) {
            device.getTempTimer().cancel();
            device.getTempTimer().purge();
            device.setTempTimer(null);
        }

        // Tasks are cancelled on their own as well, since a task may be set while its timer is
        // already null.
        if (device.getTempTask() != null) {
            device.getTempTask().cancel();
            device.setTempTask(null);
        }
    }

    /**
     * Handle a device Lost if it is missed for a long time
     *
     * @param deviceName the device name
     */
    private void handleDeviceLost(String deviceName) {
        // The device is removed before the listener is told, so a listener that queries the list
        // no longer sees it.
        removePDList(deviceName);
        listener.onDeviceLost(deviceName);
    }



    /**
     * Matches only paired devices, so an unpaired entry with the same name returns -1.
     */
    private int indexOfDevice(TrackedDevice refDev) {
        if (devices == null || devices.size() <= 0 || refDev == null) {
            return -1;
        }
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getName().equalsIgnoreCase(refDev.getName()) && devices.get(i).isPaired()) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Returns the first paired device whose name matches the serial, ignoring case; unpaired
     * discoveries are never returned.
     */
    private TrackedDevice findConnectedDevice(String deviceName) {
        if (devices.size() <= 0) {
            return null;
        }
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getName().equalsIgnoreCase(deviceName) && devices.get(i).isPaired()) {
                return devices.get(i);
            }
        }
        return null;
    }

    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // Custom action sent by the wake-up alarm's PendingIntent.
        filter.addAction("WakeUpClock");
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(screenReceiver, filter);
    }

    /**
     * Returns -1 only for a null device; otherwise it returns milliseconds since lastUpdate.
     */
    private long elapsedSince(TrackedDevice device) {
        if (device != null) {
            return System.currentTimeMillis() - device.getLastUpdate();
        } else {
            return -1;
        }
    }

    private void startAlarm() {
        // setExactAndAllowWhileIdle requires API 23, so on older systems no alarm is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viLog.d("@@@VDIBleThermometer","start Alarm");
            if (Build.MANUFACTURER.equalsIgnoreCase("huawei") && Build.VERSION.SDK_INT > 23) {
                alarmMinutes = 60;
            }
            // One-shot alarm; with the default two minutes it fires 120000 ms from now, even in
            // idle mode, and screenReceiver re-arms it.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + alarmMinutes * 60 * 1000, wakeUpIntent);
        }

    }

    private void cancelAlarm() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.cancel(wakeUpIntent);
        }
    }

    private void startAllTimers() {
        viLog.d("@@@VDIBleThermometer","startAllTimer() ");
        // Acts only while temperature updates run, and only for paired devices; discovered but
        // unpaired entries get no timers.
        if (updatingTemperature && devices.size() > 0) {
            for (TrackedDevice device : devices) {
                if (device.isPaired()) {
                    viLog.d("@@@VDIBleThermometer","start temperature update for " + device.getName());
                    startScanTimer(device);
                    startTemperatureTimer(device);
                }
            }
        }
    }

    private void stopAllTimers() {
        viLog.d("@@@VDIBleThermometer","stopAllTimer() ");
        // Timers are stopped only when updates are off, discovery is running or the app is in the
        // background, because each of these uses its own scanning.
        if (!updatingTemperature || discovering || inBackground) {
            if (devices.size() > 0) {
                for (TrackedDevice device : devices) {
                    if (device.isPaired()) {
                        stopTimers(device);
                    }
                }
            }
        }
    }

    private void switchToBackground() {
        viLog.d("@@@VDIBleThermometer","switchToBackGround");
        if (samsungRestricted) {
            return;
        }
        // Set before the check below so that stopAllTimers, which needs this flag, actually stops
        // the timers.
        inBackground = true;

        if (updatingTemperature) {
            stopAllTimers();
            // The continuous scan replaces the per-device timers while the screen is off.
            startLeScan();
        }
    }

    private void switchToForeground() {
        viLog.d("@@@VDIBleThermometer","switchToForeGround");
        if (samsungRestricted) {
            return;
        }
        inBackground = false;

        // While discovery runs, its continuous scan is left running and the timers wait for
        // stopDeviceDiscovery.
        if (updatingTemperature && !discovering) {
            stopLeScan();
            startAllTimers();
        }
    }

    /***
     * Alarm to wake up from doze mode
     */
    private void wakeUp() {
        viLog.d("@@@VDIBleThermometer","wake up");
        if (samsungRestricted) {
            return;
        }
        // Lost devices are checked on every alarm, even where alarmSupported is false.
        checkLostDevices();

        if (!alarmSupported) {
            return;
        }

        if (inBackground && updatingTemperature) {
            boolean anyPaired = false;
            if (devices.size() > 0) {
                for (TrackedDevice device : devices) {
                    if (device.isPaired()) {
                        anyPaired = true;
                    }
                }
            }

            if(anyPaired) {
                // Stopping first is needed because startLeScan returns early while the scanning
                // flag is set, so this restarts a scan that may have gone quiet in idle mode.
                stopLeScan();
                startLeScan();
            }
        }
    }

    private void checkLostDevices() {
        if (updatingTemperature && devices.size() > 0) {
            // iterate over a copy, a lost device is removed from the list
            for (TrackedDevice device : new ArrayList<>(devices)) {
                if (device.isPaired()) {
                    long elapsed = elapsedSince(device);
                    // Ends the whole check; elapsedSince returns -1 only for a null device.
                    if (elapsed == -1) {
                        return;
                    }
                    // Same rule as the temperature task: for example 320000 ms at 16000 ms per
                    // period gives 20 periods, which counts as lost by default.
                    int expired = (int) (elapsed / scanPeriod);
                    if (lostThreshold > 0 && expired >= lostThreshold) {
                        handleDeviceLost(device.getName());
                    }
                }
            }
        }
    }

    /***
     * Check if a smartphone brand is restricted
     */
    private void detectDeviceQuirks() {
        String manufacturer = Build.MANUFACTURER;

        // Samsung phones on API 23 and above skip the screen and alarm handling.
        if (manufacturer.equalsIgnoreCase("samsung") && Build.VERSION.SDK_INT >= 23) {
            samsungRestricted = true;
        }

        // Restarting the scan from the alarm is enabled only on SDK levels above 23.
        if (Build.VERSION.SDK_INT > 23) {
            alarmSupported = true;
        }
        viLog.i("@@@VDIBleThermometer","device manufacturer is " + manufacturer);
    }


    /***
     * Retrieve a device from devices
     *
     * @param name the device name
     * @return the device
     */
    public TrackedDevice getDevice(String name) {
        // Matches paired and unpaired devices alike and returns the first whose name matches,
        // ignoring case.
        if (this.devices != null && devices.size() > 0) {
            for (int i = 0; i < devices.size(); i++) {
                if (devices.get(i).getName().equalsIgnoreCase(name)) {
                    return devices.get(i);
                }
            }
        }
        return null;
    }

    /***
     * Broadcast receiver to respond with screen on/off and wakeup actions
     */
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {

                // The alarm is armed before switching to the background, so loss checks continue
                // while the screen is off.
                startAlarm();
                switchToBackground();

            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {

                // Screen-on cancels the pending alarm, because the foreground timers take over
                // loss detection.
                cancelAlarm();
                switchToForeground();

            } else if (intent.getAction().equalsIgnoreCase("WakeUpClock")) {

                // After handling a wake-up the alarm is armed again, so it repeats every
                // alarmMinutes until the screen turns on.
                wakeUp();
                startAlarm();
            }else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                viLog.i("@@@VDIBleThermometer", "BluetoothAdapter  state changed");
                // A missing extra reads as 0, which matches no case and is only logged.
                final int state =intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);

                switch(state)
                {
                    case BluetoothAdapter.STATE_OFF:

                        viLog.i("@@@VDIBleThermometer", "bluetooth  off");
                        // Only the transition to off reaches the listener; the other states are
                        // only logged.
                        if(listener!=null)
                            listener.phoneBluetoothOff();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        viLog.i("@@@VDIBleThermometer", "bluetooth  on");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        viLog.i("@@@VDIBleThermometer", "bluetooth turning off");
                        break;
                    case  BluetoothAdapter.STATE_TURNING_ON:
                        viLog.i("@@@VDIBleThermometer", "bluetooth turning on");
                        break;
                }
            }else if( LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {


                viLog.i("@@@VDIBleThermometer", "" +intent.getAction());
                LocationManager locationManager = (LocationManager) VDIBleThermometer.this.context.getSystemService(Context.LOCATION_SERVICE);
                // Only the GPS provider is checked; a disabled provider is reported as location
                // being off.
                boolean provider_gps = locationManager.isProviderEnabled("gps");
                viLog.i("@@@VDIBleThermometer", "gps " +provider_gps );

                if(provider_gps == false) {
                    if(listener!=null)
                        listener.phoneLocationOff();
                }

                }



        }
    };

    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            // The synchronized processScanRecord serialises callbacks from the platform with the
            // synchronized list methods.
            processScanRecord(device, rssi, scanRecord);
        }
    };



    // public function
    @Override
    public void resume() {
        // Applies the same Samsung and API level condition as detectDeviceQuirks, and changes only
        // the suspended flag.
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung") && Build.VERSION.SDK_INT >= 23) {
            suspended = false;
        }
    }
    @Override
    public CHECKBLE_STATUS_TYPE checkBle() {

        viLog.d("@@@VDIBleThermometer","enableBLE() called ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Location permission is checked first, and a missing permission is reported as the
            // location status even when Bluetooth is also unavailable.
            if (this.context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != (PackageManager.PERMISSION_GRANTED)) {
                return CHECKBLE_STATUS_TYPE.SYSTEM_LOCATION_NOT_ENABLED;
            }
        }

        if (this.context!= null) {
            final BluetoothManager bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
            // This is where the adapter used by startLeScan and stopLeScan is obtained.
            this.bluetoothAdapter = bluetoothManager.getAdapter();
        } else {
            this.bluetoothAdapter = null;
        }


        if (this.bluetoothAdapter == null ) {
            return CHECKBLE_STATUS_TYPE.SYSTEM_NOT_SUPPORT_BLE;
        }
        else if(!this.bluetoothAdapter.isEnabled()) {
            return CHECKBLE_STATUS_TYPE.SYSTEM_BLE_NOT_ENABLED;
        }


        return CHECKBLE_STATUS_TYPE.RESULT_OK;
    }
    @Override
    public void destroy() {

        viLog.d("@@@VDIBleThermometer","destroy");
        // The alarm is cancelled and the receiver is unregistered before the context is cleared,
        // since both need the context.
        cancelAlarm();
        if (this.screenReceiver != null) {
            if (this.context != null) {
                this.context.unregisterReceiver(screenReceiver);
            }
        }
        // The scan is stopped while the adapter reference is still set; stopLeScan does nothing
        // once it is null.
        stopLeScan();
        this.listener = null;

        this.context = null;
        this.bluetoothAdapter = null;


        if (devices != null) {
            for (TrackedDevice device : devices) {
                // Each device releases its own resources before the list is cleared and dropped.
                device.release();
            }
            devices.clear();
            devices = null;
        }
    }
    public String bytesToHex(byte[] bytes) {
        String raw = "";
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns negative bytes into 0–255, and single digits get a leading
            // zero; for example {0x0A, (byte)0xFF} gives "0aff".
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            raw += hex;
        }
        return raw;
    }
    @Override
    public int getLostThreshold() {
        viLog.d("@@@VDIBleThermometer","getLostThreshold() ");
        return lostThreshold;
    }
    @Override
    public int getPDListLength() {
        // Counts only paired devices; removePDList uses this count to decide whether updates
        // should stop.
        int count = 0;
        if (devices.size() > 0)
            for (TrackedDevice device : devices) {
                if (device.isPaired())
                    count += 1;
            }
        return count;
    }
    @Override
    public int getPairingRssi() {
        viLog.d("@@@VDIBleThermometer","getPairingRssi() called");
        return pairingRssi;
    }
    @Override
    public ArrayList<String> iteratePDList() {
        // Lists the names of every tracked device, paired or not.
        ArrayList<String> list = new ArrayList<>();
        if (devices.size() > 0)
            for (TrackedDevice device : devices) {
                list.add(device.getName());
            }
        return list;
    }
    @Override
    public boolean addPDList(String name) {

        //check the name is null
        if (name == null || name.isEmpty()) {

            return false;
        }

        // Names are normalised so that either separator matches the stored device name.
        String deviceName = normalizeAddress(name);
        if (devices.size() > 0) {
            for (TrackedDevice device : devices) {
                if (device.getName().equalsIgnoreCase(deviceName)) {
                    //For normal device we set to paired without a security code check
                    if (device.getDeviceType() == DEVICE_TYPE.NORMAL) {
                        device.setPaired(true);
                        viLog.d("@@@VDIBleThermometer", "addPDList true");
                        return true;

                    } else {
                        viLog.d("@@@VDIBleThermometer", "addPDList device type error!");
                    }

                }
            }

        }

        viLog.d("@@@VDIBleThermometer", "addPDList false");
        return false;
    }
    @Override
    public synchronized void purgePDList() {
        viLog.d("@@@VDIBleThermometer","purgePDList() ");
        // Every device is released before the list is cleared, matching what destroy does.
        if (devices.size() > 0) {
            for (TrackedDevice device : devices) {
                device.release();
            }
            devices.clear();
        }
    }
    @Override
    public synchronized boolean removePDList(String name) {
        viLog.d("@@@VDIBleThermometer","removePDList " + name);
        if (devices.size() > 0) {
            for (TrackedDevice device : devices) {
                if (device.getName().equalsIgnoreCase(name)) {
                    // Returns right after removing the device, so the loop never continues over
                    // the changed list.
                    device.release();
                    devices.remove(device);

                    // When the last paired device goes, updates end and the scan stops; otherwise
                    // updates keep running.
                    if (updatingTemperature) {
                        if (getPDListLength() > 0) {
                            updatingTemperature = true;
                        } else {
                            updatingTemperature = false;
                            stopLeScan();
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }
    @Override
    public void setListener(VDICommonBleListener listener) {
        viLog.d("@@@VDIBleThermometer","setListener: ");
        this.listener = listener;
    }
    @Override
    public void setLostThreshold(int threshold) {
        viLog.d("@@@VDIBleThermometer","setLostThreshold() ");
        this.lostThreshold = threshold;
    }
    @Override
    public void setPairingRssi(int rssi) {
        viLog.d("@@@VDIBleThermometer","setPairRssiThreshold: " + rssi);
        this.pairingRssi = rssi;
    }
    @Override
    public void startDeviceDiscovery() {
        viLog.d("@@@VDIBleThermometer","startDeviceDiscovery() ");


        if (!discovering) {

            discovering = true;
            // With discovering now true, stopAllTimers stops the per-device timers, and a single
            // continuous scan catches new devices.
            stopAllTimers();
            startLeScan();
        }

    }
    @Override
    public void startTemperatureUpdate() {
        viLog.d("@@@VDIBleThermometer","startTemperatureUpdate() ");

        if (!updatingTemperature) {

            updatingTemperature = true;
            if (this.devices != null && devices.size() > 0) {

                for (TrackedDevice device : this.devices) {
                    if (device.isPaired()) {
                        // Timing follows each paired device's type, so the values set by the last
                        // paired device apply to all of them.
                        applyScanTiming(device.getDeviceType());
                        long current = System.currentTimeMillis();
                        // The phase is kept while lastUpdate is moved into the current period: for
                        // example a reading 50000 ms ago with a 16000 ms period leaves diff 2000,
                        // so lastUpdate becomes now minus 2000.
                        long diff = (current - device.getLastUpdate()) % scanPeriod;
                        device.setLastUpdate(current - diff);
                    }
                }
            }
            startAllTimers();
            // The flag is cleared first so that switchToBackground starts again from the
            // background state, stopping the timers just started and starting the continuous scan.
            if (inBackground) {
                inBackground = false;
                switchToBackground();
            }
        }
    }
    @Override
    public void stopDeviceDiscovery() {
        viLog.d("@@@VDIBleThermometer","stopDeviceDiscovery() ");
        if (discovering) {

            discovering = false;
            // Once discovery ends, the timers resume if temperature updates are running.
            stopLeScan();
            startAllTimers();
        }
    }
    @Override
    public void stopTemperatureUpdate() {
        viLog.d("@@@VDIBleThermometer","stopTemperatureUpdate() ");

        if (updatingTemperature) {

            // The flag is cleared first so that stopAllTimers passes its guard; the scan keeps
            // running if discovery still needs it.
            updatingTemperature = false;
            stopAllTimers();
            if (!discovering) {
                stopLeScan();
            }
        }

    }
    @Override
    public void suspend() {
        // Same condition as resume, applied to the suspended flag.
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung") && Build.VERSION.SDK_INT >= 23) {
            suspended = true;
        }
    }


    @Override
    public boolean addPDList(String name, String securityCode) {

        String deviceName;
        viLog.d("@@@VDIBleThermometer", "Add PDList security" + name);
        //check the name is null
        if (name == null || name.isEmpty()) {

            return false;
        }

        deviceName = normalizeAddress(name);
        TrackedDevice device = getDevice(deviceName);
        if (device != null) {

            if (device.getDeviceType() != DEVICE_TYPE.NORMAL) {
                // A code of any length other than eight characters is rejected before the device
                // is touched.
                if (securityCode.length() != 8) {
                    return false;
                }
                // The device is released before the code is checked, whether or not the check then
                // succeeds.
                device.release();
                boolean isValid = device.checkSecurityCode(securityCode);
                if (isValid) {
                    // The accepted code is stored on the device and the device is marked paired.
                    device.setSecurityCode(securityCode);
                    device.setPaired(true);
                    return true;
                } else {
                    viLog.d("@@@VDIBleThermometer", "addPDList " + isValid);
                    return false;
                }

            }


        }

        // Also reached for unknown names and for NORMAL devices, which pair only through the
        // single-argument overload.
        return false;
    }

    protected synchronized void processScanRecord(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
        final String name = device.getName();
        final String deviceAddress = device.getAddress();





        // Truncated to 62 hex characters, i.e. the first 31 bytes; every offset used below counts
        // hex characters, two per byte.
        String record = bytesToHex(scanRecord);

        if (record.length() > 62) {
            record = record.substring(0, 62);
        }
        // only nameless devices with a known advertising pattern are processed
        String uuid = record.substring(10, 14);
        // Only advertisers without a name pass this filter, and only when the record carries one
        // of the known markers or matches the fixed prefix together with one of the two UUID
        // values.
        if (name == null) {
            if (record.contains(ScanMarkers.THERMOMETER_V2) || record.contains(ScanMarkers.OLDER_THERMOMETER) || record.contains(ScanMarkers.CHARGER) || (record.startsWith("0201040303") && (uuid.equalsIgnoreCase("0918") || uuid.equalsIgnoreCase("0a18")))) {
                viLog.d("@@@VDIBleThermometer", "scanRecord = " + record);
            } else {
                return;
            }
        } else {
            return;
        }

        String serialNumber = "";
        String firmware = "";
        String serialHex = "0000";
        // The serial sits at different positions in each format: eight hex characters from 18 or
        // from 48, or three fragments joined together for the older thermometer.
        if (record.startsWith("0201040303")) {
            serialHex = record.substring(18, 26);
            serialNumber = DeviceParser.parseSerial(serialHex, false);
            firmware = "";
        } else if (record.contains(ScanMarkers.THERMOMETER_V2)) {
            serialHex = record.substring(48,56);
            serialNumber = DeviceParser.parseSerial(serialHex, true);
            firmware = "V2.0";

        } else if (record.contains(ScanMarkers.OLDER_THERMOMETER)) {
            serialHex = record.substring(20, 22) + record.substring(26, 30) + record.substring(32, 34);
            serialNumber = DeviceParser.parseSerial(serialHex, false);
            firmware = "";
        }

        // Charger records are handled and the method returns, so they never take part in discovery
        // or temperature updates.
        if (record.contains(ScanMarkers.CHARGER)) {
            this.handleChargerInfo(device, record, rssi);
            return;
        }
        // Only V2 records and the first UUID value add discovery candidates, and only when no
        // tracked device already has that serial.
        if (discovering && (record.contains(ScanMarkers.THERMOMETER_V2) || uuid.equalsIgnoreCase("0918"))) {
            if (devices.size() == 0) {
                addDiscoveredDevice(device, rssi, record, serialNumber, firmware);

            } else {
                boolean toAdd = true;
                for (TrackedDevice savedDevice : devices) {
                    if (savedDevice.getName().equalsIgnoreCase(serialNumber)) {
                        toAdd = false;
                    }
                }

                if (toAdd) {
                    addDiscoveredDevice(device, rssi, record, serialNumber, firmware);

                }
            }
        }

        // From here on any tracked device with this serial is updated, paired or not.
        TrackedDevice foundDevice = getDevice(serialNumber);
        if (foundDevice == null) {
            viLog.d("@@@VDIBleThermometer", "found exist device null, do not try to set second mac ");
            return;
        }

        boolean validData = true;
        if (uuid.equalsIgnoreCase("0918")) {
            foundDevice.setRecord(record);
            // For this UUID the device parses the record itself, and a false result blocks the
            // temperature report.
            validData = foundDevice.parseRecord();

        } else if (uuid.equalsIgnoreCase("0a18")) {
            // Records with the second UUID value go to the device's secondary handling, which
            // returns early and skips the MAC and temperature steps.
            foundDevice.updateSecondaryRecord(record, deviceAddress, rssi, listener);
            return;
        } else {
            String enCount, rawData;

            if (record.contains(ScanMarkers.THERMOMETER_V2)) {
                enCount = record.substring(56, 58);
                foundDevice.setCounter(Integer.parseInt(enCount, 16) ^ 255);
                rawData = record.substring(58, 62);
                // The reading is inverted and scaled by 1/16 °C: for example FDB7 inverts to 0248,
                // which is 584, giving 36.5.
                foundDevice.setRawTemperature(((Integer.parseInt(rawData, 16) ^ 65535) * 0.0625f));
            } else if (record.contains(ScanMarkers.OLDER_THERMOMETER)) {
                enCount = record.substring(54, 56);
                foundDevice.setCounter(Integer.parseInt(enCount, 16) ^ 255);
                rawData = record.substring(50, 54);
                foundDevice.setRawTemperature(((Integer.parseInt(rawData, 16) ^ 65535) * 0.0625f));

            }
        }

        // The first record sets both the primary and the second MAC to the sender's address;
        // afterwards, while hasSecondMac is false, the second MAC follows the latest sender.
        if (!foundDevice.hasSecondMac()) {
            if (foundDevice.getSecondMac().length() == 0) {
                foundDevice.setPrimaryMac(deviceAddress);
            }

            if (!foundDevice.getSecondMac().equalsIgnoreCase(deviceAddress)) {
                foundDevice.setSecondMac(deviceAddress);
                viLog.d("@@@VDIBleThermometer", "set " + serialNumber + " second mac " + deviceAddress);
            }
        }

        if (updatingTemperature && devices.size() != 0 && validData) {
            TrackedDevice connectedDevice = findConnectedDevice(serialNumber);
            if (connectedDevice == null) {
                viLog.d("@@@VDIBleThermometer", "found  device null, do not temperature update ");
                return;
            }
            long current = System.currentTimeMillis();

           // Readings are throttled: integer division means at least 3000 ms must have passed
           // since lastUpdate, so repeats within one burst are dropped.
           if ((current - connectedDevice.getLastUpdate()) / 1000 > 2) {

               // A stored charger offset, if present, replaces the device's own offset before the
               // temperature is computed.
               float savedOffset = CommonFunction.getFloatPreferenceValue(connectedDevice.getName() + "V200OffsetPrefix", -100f);
                if (savedOffset != -100f) {
                    connectedDevice.setOffset(savedOffset);
                }

                float finalT, originalT;

                // originalT is the uncorrected reading plus the offset, while finalT comes from
                // the device's own conversion.
                originalT =  connectedDevice.getRawTemperature() + connectedDevice.getOffset();
                TemperatureInfo temperatureInfo = new TemperatureInfo(serialNumber, originalT, connectedDevice.getRssi());
                temperatureInfo.setMacAddress(deviceAddress);
                temperatureInfo.setRSSI(rssi);
                temperatureInfo.setPatchFW(connectedDevice.getPatchFW());

                // A raw value of zero is passed on as zero with NORMAL status, without being
                // recorded or converted.
                if (connectedDevice.getRawTemperature() == 0) {
                    finalT = 0;
                    temperatureInfo.setFinalTemperature(finalT);
                    temperatureInfo.setRawTemperature(0);
                    temperatureInfo.setTemperatureStatus(TEMPERATURE_STATUS.NORMAL);
                    listener.onTemperatureUpdated(temperatureInfo);
                } else {


                    connectedDevice.recordTemperature(connectedDevice.getRawTemperature(), System.currentTimeMillis());


                        finalT = connectedDevice.convertTemperature(connectedDevice.getRawTemperature());
                        temperatureInfo.setFinalTemperature(finalT);
                        temperatureInfo.setTemperatureStatus(connectedDevice.getTemperatureStatus());
                        listener.onTemperatureUpdated(temperatureInfo);

                        // After the immediate update, the device forwards the final value through
                        // its own reporting path.
                        connectedDevice.reportTemperature(serialNumber, finalT, listener);


                }
            }
            // In the foreground the scan stops after a reading, and both timers are rebuilt from
            // the device's lastUpdate so the next scan lines up with the next broadcast.
            if(!discovering) {

                if (!inBackground) {
                    viLog.d("@@@VDIBleThermometer", "mIsBackground = " + inBackground);
                    stopLeScan();
                    stopTimers(connectedDevice);
                    startScanTimer(connectedDevice);
                    startTemperatureTimer(connectedDevice);
                }
            }
        }
    }

    protected boolean startLeScan() {
        // While the flag is set the call succeeds without starting a second scan.
        if (scanning)
            return true;

        if (bluetoothAdapter != null) {

            if (bluetoothAdapter.isEnabled()) {
                boolean started = bluetoothAdapter.startLeScan(leScanCallback);
                viLog.d("@@@VDIBleThermometer","attempt to start LE scan: " + started);
                // The flag follows the platform's result, so a failed start leaves a later call
                // free to try again.
                scanning = started;
                return started;
            }
        } else {
            viLog.e("@@@VDIBleThermometer", "null bluetooth adapter");
        }

        return false;

    }

    protected void stopLeScan() {
        if (!scanning)
            return;

        if (bluetoothAdapter != null) {

            viLog.d("@@@VDIBleThermometer","attempt to stop LE scan");

            if (bluetoothAdapter.isEnabled()){

                // The platform is called only while Bluetooth is enabled, but the flag is still
                // cleared.
                bluetoothAdapter.stopLeScan(leScanCallback);
            }
            // with Bluetooth off the platform has already ended the scan
            scanning = false;
        }
    }


}
