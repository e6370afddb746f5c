package com.brirotro.vdireaderimpl;

/**
 * Lowercase hex byte runs that mark an advert's kind; each sits in the fixed part of its record.
 */
public class ScanMarkers {
    /** V2.0 thermometer, bytes 7-14: serial at 24-27, counter 28, temperature 29-30, all inverted. */
    public static final String THERMOMETER_V2 = "c7e15a3b9d42f168";
    /** Older thermometer, bytes 17-24: serial at 10, 13-14, 16, temperature 25-26, counter 27. */
    public static final String OLDER_THERMOMETER = "b3d4a58e61f7c229";
    /** Charger, bytes 7-14: held thermometer's serial at 24-27 (as THERMOMETER_V2), offset 28-29. */
    public static final String CHARGER = "e8a1c6d25b74930f";
}
