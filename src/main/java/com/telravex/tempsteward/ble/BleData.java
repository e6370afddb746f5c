package com.telravex.tempsteward.ble;

import com.brirotro.vdireader.VDIType;

/**
 * One reading (obj of message 10001): temperatureValue is raw plus offset, finalTemperatureValue
 * the converted value to show.
 */
public class BleData {
    private String deviceId;
    private float temperatureValue;
    private float finalTemperatureValue;
    private VDIType.TEMPERATURE_STATUS temperatureStatus;

    public BleData(String deviceId, float temperatureValue, float finalTemperatureValue, VDIType.TEMPERATURE_STATUS temperatureStatus) {
        this.deviceId = deviceId;
        this.temperatureValue = temperatureValue;
        this.finalTemperatureValue = finalTemperatureValue;
        this.temperatureStatus = temperatureStatus;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The patch's adverts carry no battery level; a patch that advertises is shown as full.
     */
    public int getBatteryPercent() {
        return 100;
    }

    public float getTemperatureValue() {
        return temperatureValue;
    }

    public float getFinalTemperatureValue() {
        return finalTemperatureValue;
    }

    public VDIType.TEMPERATURE_STATUS getTemperatureStatus() {
        return temperatureStatus;
    }
}
