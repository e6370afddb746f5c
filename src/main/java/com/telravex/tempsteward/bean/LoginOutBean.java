package com.telravex.tempsteward.bean;

/** Reply to logging out. */
public class LoginOutBean {

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }
}
