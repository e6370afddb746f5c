package com.telravex.tempsteward.bean;

/** Reply to binding a phone to a WeChat login. */
public class BindPhoneBean {

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }
}
