/*
 * Keeps the per-thermometer state the reader needs between adverts, keyed by serial: both
 * addresses seen, pairing and security code, the last raw record, two timer and task pairs, and
 * the last counter, raw temperature, offset and signal. parseRecord decodes a record given to
 * setRecord once a code is set. recordTemperature feeds samples to an owned predictor, which
 * convertTemperature, getTemperatureStatus and reportTemperature then query.
 */
package com.brirotro.vdireaderimpl;

import com.brirotro.prediction.StagedTemperaturePredictor;
import com.brirotro.vdireader.VDICommonBleListener;
import com.brirotro.vdireader.VDIType.DEVICE_TYPE;
import com.brirotro.vdireader.VDIType.TEMPERATURE_STATUS;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A thermometer the reader tracks: its addresses, pairing, timers, last reading and predictor.
 * Its name is the serial number.
 */
public class TrackedDevice {
    private final String name;
    private String primaryMac;
    /**
     * Empty rather than null, so hasSecondMac can call length() before any secondary advert
     * arrives.
     */
    private String secondMac = "";
    private String patchFW = "";
    private DEVICE_TYPE deviceType;
    private boolean paired = false;
    private String securityCode;
    private String record;

    private Timer scanTimer;
    private TimerTask scanTask;
    private Timer tempTimer;
    private TimerTask tempTask;
    private long lastUpdate;

    private int counter;
    private float rawTemperature;
    /**
     * Default offset until setOffset is called; the predictor is told only values passed to
     * setOffset, not this default.
     */
    private float offset = 0.28f;
    private int rssi;

    /**
     * One predictor per device, so each thermometer's sample history stays separate.
     */
    private final StagedTemperaturePredictor predictor = new StagedTemperaturePredictor();

    public TrackedDevice(String mac, String serialNumber, long timeMillis) {
        this.primaryMac = mac;
        this.name = serialNumber;
        this.lastUpdate = timeMillis;
    }

    public String getName() {
        return name;
    }

    public void setPatchFW(String patchFW) {
        this.patchFW = patchFW;
    }

    public String getPatchFW() {
        return patchFW;
    }

    public DEVICE_TYPE getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DEVICE_TYPE deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isPaired() {
        return paired;
    }

    public void setPaired(boolean paired) {
        this.paired = paired;
    }

    /**
     * The code printed on an encrypted patch is its 4-byte key as eight hex digits.
     */
    public boolean checkSecurityCode(String code) {
        // Checks format only: exactly eight hex digits in any case, so "a1B2c3D4" passes and
        // "A1B2C3" fails.
        return code.matches("[0-9a-fA-F]{8}");
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    /**
     * Cancels the timers; the reader schedules new ones when it needs the device again.
     */
    public void release() {
        // Each timer and task is cancelled and then nulled, so a second release does nothing and
        // the getters report null; a cancelled Timer cannot schedule again, which is why new ones
        // must be set.
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }
        if (scanTask != null) {
            scanTask.cancel();
            scanTask = null;
        }
        if (tempTimer != null) {
            tempTimer.cancel();
            tempTimer = null;
        }
        if (tempTask != null) {
            tempTask.cancel();
            tempTask = null;
        }
    }

    public Timer getScanTimer() {
        return scanTimer;
    }

    public void setScanTimer(Timer scanTimer) {
        this.scanTimer = scanTimer;
    }

    public TimerTask getScanTask() {
        return scanTask;
    }

    public void setScanTask(TimerTask scanTask) {
        this.scanTask = scanTask;
    }

    public Timer getTempTimer() {
        return tempTimer;
    }

    public void setTempTimer(Timer tempTimer) {
        this.tempTimer = tempTimer;
    }

    public TimerTask getTempTask() {
        return tempTask;
    }

    public void setTempTask(TimerTask tempTask) {
        this.tempTask = tempTask;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * A second address is one other than the address the patch was found at.
     */
    public boolean hasSecondMac() {
        // False while no second address is stored, or when it matches primaryMac ignoring case,
        // e.g. "AA:BB" against "aa:bb".
        return secondMac.length() != 0 && !secondMac.equalsIgnoreCase(primaryMac);
    }

    public String getSecondMac() {
        return secondMac;
    }

    public void setSecondMac(String secondMac) {
        this.secondMac = secondMac;
    }

    public void setPrimaryMac(String primaryMac) {
        this.primaryMac = primaryMac;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    /**
     * Encrypted (0x1809) record: counter at byte 13 and temperature at bytes 14-15, XORed with
     * the first three bytes of the security code. Valid only once the code is known.
     */
    public boolean parseRecord() {
        // The record is hex text at two characters per byte, so 32 characters are needed to reach
        // bytes 14-15.
        if (securityCode == null || record == null || record.length() < 32) {
            return false;
        }
        // Only the first six hex digits of the code are used. Example: code "A1B2C3D4" gives key
        // 0xA1B2C3, so the counter byte at chars 26-27 is XORed with 0xA1 and the word at chars
        // 28-31 with 0xB2C3; a decoded word of 0x0250 (592) gives 592 * 0.0625 = 37.0.
        int key = Integer.parseInt(securityCode.substring(0, 6), 16);
        counter = Integer.parseInt(record.substring(26, 28), 16) ^ (key >> 16);
        rawTemperature = (Integer.parseInt(record.substring(28, 32), 16) ^ (key & 0xFFFF)) * 0.0625f;
        return true;
    }

    /**
     * Device-information (0x180A) adverts come from the patch's other address; only that address
     * and its signal are kept.
     */
    public void updateSecondaryRecord(String record, String mac, int rssi, VDICommonBleListener listener) {
        // rssi is updated for every secondary advert; secondMac changes only when the address
        // differs from primaryMac, so an advert from the primary address leaves it as it was.
        this.rssi = rssi;
        if (!mac.equalsIgnoreCase(primaryMac)) {
            secondMac = mac;
        }
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public float getRawTemperature() {
        return rawTemperature;
    }

    public void setRawTemperature(float rawTemperature) {
        this.rawTemperature = rawTemperature;
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
        // Pushes the same offset into the predictor so its predictions use the new compensation;
        // assigning the field alone would leave the two apart.
        predictor.setCompensation(offset);
    }

    public int getRssi() {
        return rssi;
    }

    public void recordTemperature(float raw, long timeMillis) {
        predictor.processSample(raw, timeMillis);
        // lastUpdate is set only here, in the constructor and by setLastUpdate.
        lastUpdate = timeMillis;
    }

    public float convertTemperature(float raw) {
        // Delegates to the predictor, so the result depends on the samples already given to
        // recordTemperature.
        return predictor.getPredictedTemperature(raw);
    }

    public TEMPERATURE_STATUS getTemperatureStatus() {
        return predictor.getTemperatureStatus();
    }

    public void reportTemperature(String serialNumber, float temperature, VDICommonBleListener listener) {
        predictor.checkAbnormal(serialNumber, temperature, listener);
    }
}
