package com.telravex.tempsteward.ble;

import android.content.Context;
import android.os.Handler;

import com.brirotro.model.ChargerInfo;
import com.brirotro.model.DeviceInfo;
import com.brirotro.model.TemperatureInfo;
import com.brirotro.vdireader.VDICommonBleListener;
import com.brirotro.vdireader.VDIType;
import com.brirotro.vdireaderimpl.VDIBleThermometer;

/**
 * Owns the thermometer reader and passes its events to the screen's handler as messages
 * 10000 (BleDevice), 10001 (BleData), 10002 (lost serial), 10003 (missed serial),
 * 10004 (Bluetooth off) and 10005 (location off).
 */
public class BleManager implements VDICommonBleListener {
    private static BleManager instance;

    private VDIBleThermometer bleReader;
    private Handler handler;

    private BleManager(Context context) {
        bleReader = new VDIBleThermometer(context.getApplicationContext());
        bleReader.setListener(this);
    }

    public static synchronized BleManager getInstance(Context context) {
        if (instance == null) {
            instance = new BleManager(context);
        }
        return instance;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public VDIBleThermometer getBleReader() {
        return bleReader;
    }

    /**
     * Called after the reader's own destroy(); the next getInstance builds a new reader.
     */
    public void destroy() {
        synchronized (BleManager.class) {
            bleReader = null;
            handler = null;
            instance = null;
        }
    }

    private void send(int what, Object obj) {
        Handler target = handler;
        if (target != null) {
            target.obtainMessage(what, obj).sendToTarget();
        }
    }

    @Override
    public void onNewDeviceDiscovered(DeviceInfo deviceInfo) {
        send(10000, new BleDevice(deviceInfo.getSerialNumber()));
    }

    @Override
    public void onTemperatureUpdated(TemperatureInfo info) {
        send(10001, new BleData(info.getSerialNumber(), info.getTemperature(), info.getFinalTemperature(), info.getTemperatureStatus()));
    }

    @Override
    public void onDeviceLost(String deviceName) {
        send(10002, deviceName);
    }

    @Override
    public void onTemperatureMissed(String deviceName) {
        send(10003, deviceName);
    }

    @Override
    public void phoneBluetoothOff() {
        send(10004, null);
    }

    @Override
    public void phoneLocationOff() {
        send(10005, null);
    }

    @Override
    public void onChargerInfoUpdate(ChargerInfo chargerInfo) {
        // the screens have no message for this
    }

    @Override
    public void onTemperatureAbnormalStatusUpdate(String tag, VDIType.ABNORMAL_TEMPERATURE_STATUS status) {
        // the screens have no message for this
    }
}
