package com.telravex.tempsteward.bean;

/** Reply to registering the push device token. */
public class PushBean {

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }
}
