package com.brirotro.vdireaderimpl;

/** Test access to the reader: lets the next advert of a paired patch count as a new reading. */
public final class ReaderAccess {

    private ReaderAccess() {
    }

    /** Moves the patch's last reading 10 s back (past the reader's throttle) and scans again, as the scan timer would. */
    public static void awaitNextReading(VDIBleThermometer reader, String serial) {
        reader.getDevice(serial).setLastUpdate(System.currentTimeMillis() - 10_000);
        reader.startLeScan();
    }
}
