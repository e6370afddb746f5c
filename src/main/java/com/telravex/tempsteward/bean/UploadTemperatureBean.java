package com.telravex.tempsteward.bean;

/** Reply to addRealTemperature; returnValue is the record id. */
public class UploadTemperatureBean {

    private int errorCode;
    private String errorMsg;
    private String returnValue;

    public int getErrorCode() {
        return errorCode;
    }

    public String getReturnValue() {
        return returnValue;
    }
}
