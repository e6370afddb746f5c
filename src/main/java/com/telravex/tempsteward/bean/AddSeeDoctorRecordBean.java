package com.telravex.tempsteward.bean;

/** Reply to saving a doctor-visit record. */
public class AddSeeDoctorRecordBean {

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
