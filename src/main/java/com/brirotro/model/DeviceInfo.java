/*
 * Holds one discovered thermometer's serial, address and signal as given at construction, plus a
 * type set later; only the serial can be read back.
 */
package com.brirotro.model;

import com.brirotro.vdireader.VDIType.DEVICE_TYPE;

/**
 * A thermometer found during discovery.
 */
public class DeviceInfo {
    private String serialNumber;
    private String macAddress;
    private int rssi;
    private DEVICE_TYPE deviceType;

    public DeviceInfo(String serialNumber, String macAddress, int rssi) {
        this.serialNumber = serialNumber;
        this.macAddress = macAddress;
        this.rssi = rssi;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * deviceType stays null until this is called.
     */
    public void setDeviceType(DEVICE_TYPE deviceType) {
        this.deviceType = deviceType;
    }
}
