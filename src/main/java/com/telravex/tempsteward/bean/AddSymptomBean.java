package com.telravex.tempsteward.bean;

/** Reply to saving a symptom record. */
public class AddSymptomBean {

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
