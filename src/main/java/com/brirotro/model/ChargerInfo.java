/*
 * Holds one charger advert's fields: the serial is fixed at construction, while address, signal
 * and offset are filled in by setters afterwards; toString prints all four for logging.
 */
package com.brirotro.model;

/**
 * A charger advert: the serial of the thermometer it holds and that thermometer's offset.
 */
public class ChargerInfo {
    private String sn;
    private String macAddress;
    private int rssi;
    private float offset;

    /**
     * Until the setters run, toString shows mac as null and rssi and offset as 0.
     */
    public ChargerInfo(String sn) {
        this.sn = sn;
    }

    public String getSN() {
        return sn;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setRSSI(int rssi) {
        this.rssi = rssi;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    @Override
    public String toString() {
        return "ChargerInfo{sn=" + sn + ", mac=" + macAddress + ", rssi=" + rssi + ", offset=" + offset + "}";
    }
}
