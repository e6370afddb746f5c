/*
 * Groups the shared enums as nested types, referred to as VDIType.NAME; the class itself holds no
 * fields or methods.
 */
package com.brirotro.vdireader;

/**
 * Status and type values the reader and the predictors exchange.
 */
public class VDIType {

    public enum CHECKBLE_STATUS_TYPE {
        RESULT_OK, SYSTEM_LOCATION_NOT_ENABLED, SYSTEM_NOT_SUPPORT_BLE, SYSTEM_BLE_NOT_ENABLED
    }

    public enum DEVICE_TYPE {
        NORMAL, ENCRYPTED
    }

    public enum ENCRYPTED_DEVICE_TYPE {
        EIGHT_SECONDS, FOUR_SECONDS
    }

    public enum TEMPERATURE_STATUS {
        NORMAL, WARMUP
    }

    /**
     * Passed with a tag to onTemperatureAbnormalStatusUpdate.
     */
    public enum ABNORMAL_TEMPERATURE_STATUS {
        LOW_TEMPERATURE, LOW_TEMPERATURE_WARMUP
    }
}
