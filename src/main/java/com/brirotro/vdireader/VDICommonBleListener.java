package com.brirotro.vdireader;

import com.brirotro.model.ChargerInfo;
import com.brirotro.model.DeviceInfo;
import com.brirotro.model.TemperatureInfo;

/**
 * Events of a thermometer reader. They arrive on the scan or timer threads.
 */
public interface VDICommonBleListener {

    void onNewDeviceDiscovered(DeviceInfo deviceInfo);

    void onTemperatureUpdated(TemperatureInfo temperatureInfo);

    void onDeviceLost(String deviceName);

    void onTemperatureMissed(String deviceName);

    void phoneBluetoothOff();

    void phoneLocationOff();

    void onChargerInfoUpdate(ChargerInfo chargerInfo);

    void onTemperatureAbnormalStatusUpdate(String tag, VDIType.ABNORMAL_TEMPERATURE_STATUS status);
}
