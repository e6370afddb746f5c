/*
 * Carries one reading from reader to listener: the constructor fixes serial, offset-adjusted
 * temperature and device signal, and setters add address, signal, patch firmware, raw and final
 * values and warm-up status.
 */
package com.brirotro.model;

import com.brirotro.vdireader.VDIType.TEMPERATURE_STATUS;

/**
 * One reading of a paired thermometer: temperature is raw plus offset, finalTemperature the
 * value to show.
 */
public class TemperatureInfo {
    private String serialNumber;
    private float temperature;
    private int deviceRssi;
    private String macAddress;
    private int rssi;
    private String patchFW;
    private float finalTemperature;
    private float rawTemperature;
    private TEMPERATURE_STATUS temperatureStatus;

    /**
     * Fields not set here keep Java defaults until their setters run: null for the strings and the
     * status, 0 for the numbers.
     */
    public TemperatureInfo(String serialNumber, float temperature, int deviceRssi) {
        this.serialNumber = serialNumber;
        this.temperature = temperature;
        this.deviceRssi = deviceRssi;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setRSSI(int rssi) {
        this.rssi = rssi;
    }

    public void setPatchFW(String patchFW) {
        this.patchFW = patchFW;
    }

    /**
     * Returns 0 until setFinalTemperature is called, so a listener showing this value needs the
     * producer to set it first.
     */
    public float getFinalTemperature() {
        return finalTemperature;
    }

    public void setFinalTemperature(float finalTemperature) {
        this.finalTemperature = finalTemperature;
    }

    public void setRawTemperature(float rawTemperature) {
        this.rawTemperature = rawTemperature;
    }

    /**
     * Null until setTemperatureStatus runs.
     */
    public TEMPERATURE_STATUS getTemperatureStatus() {
        return temperatureStatus;
    }

    public void setTemperatureStatus(TEMPERATURE_STATUS temperatureStatus) {
        this.temperatureStatus = temperatureStatus;
    }
}
