package com.telravex.tempsteward.bean;

/** Reply to sending the account-deletion SMS code. */
public class ZxGetCodeBean {

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
