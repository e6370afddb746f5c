package com.brirotro.vdireader;

import com.brirotro.vdireader.VDIType.CHECKBLE_STATUS_TYPE;

import java.util.ArrayList;

/**
 * A thermometer reader: discovers patches from their adverts, keeps the paired ones and reports
 * their readings to a {@link VDICommonBleListener}.
 */
public interface VDICommonBleReader {

    void resume();

    void suspend();

    CHECKBLE_STATUS_TYPE checkBle();

    void destroy();

    int getLostThreshold();

    void setLostThreshold(int threshold);

    int getPDListLength();

    int getPairingRssi();

    void setPairingRssi(int rssi);

    ArrayList<String> iteratePDList();

    boolean addPDList(String name);

    boolean addPDList(String name, String securityCode);

    void purgePDList();

    boolean removePDList(String name);

    void setListener(VDICommonBleListener listener);

    void startDeviceDiscovery();

    void stopDeviceDiscovery();

    void startTemperatureUpdate();

    void stopTemperatureUpdate();
}
