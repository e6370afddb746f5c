/*
 * Request body that the caller fills in place before it is sent to addRealTemperature. It carries
 * the device id, location, account id and device type, plus a list of readings, each a temperature
 * with the time it was generated. Every field has a plain getter and setter, with no checks.
 */
package com.telravex.tempsteward.bean;

import java.util.List;

/** Request body of addRealTemperature. */
public class TempRecordBean {

    private String deviceId;
    private String location;
    private String accountId;
    private String deviceType;
    /**
     * setList stores the caller's list itself, so adding readings to that list later changes this
     * body too.
     */
    private List<ListBean> list;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * A float, the same type as BleData's values and TempDetailsDataBean's tempDates, so a
         * reading copies across without a cast.
         */
        private float temperature;
        /**
         * The time is kept as a string, in whatever format the caller passes.
         */
        private String generateTime;

        public float getTemperature() {
            return temperature;
        }

        public void setTemperature(float temperature) {
            this.temperature = temperature;
        }

        public String getGenerateTime() {
            return generateTime;
        }

        public void setGenerateTime(String generateTime) {
            this.generateTime = generateTime;
        }
    }
}
