package com.telravex.tempsteward.ble;

/**
 * A thermometer found by discovery (obj of message 10000); its id is the serial to pair with.
 */
public class BleDevice {
    private String deviceId;

    public BleDevice(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
