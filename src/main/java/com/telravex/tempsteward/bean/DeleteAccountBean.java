package com.telravex.tempsteward.bean;

/** Reply to deleting a family account. */
public class DeleteAccountBean {

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
