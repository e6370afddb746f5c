package com.brirotro.vdireaderimpl;

import com.brirotro.model.ChargerInfo;

/**
 * Reads the serial and the charger fields out of a lowercase hex scan record.
 */
public class DeviceParser {

    /**
     * @param hex8 the four serial bytes as hex
     * @param v2   true for a V2.0 record, which carries the serial inverted like its other fields
     * @return the serial as eight uppercase hex digits
     */
    public static String parseSerial(String hex8, boolean v2) {
        long serial = Long.parseLong(hex8, 16);
        if (v2) {
            serial ^= 0xFFFFFFFFL;
        }
        return String.format("%08X", serial);
    }

    public static ChargerInfo parseChargerInfo(String record) {
        return new ChargerInfo(parseSerial(record.substring(48, 56), true));
    }
}
