package com.telravex.tempsteward.bean;

/** Reply to sending an SMS verification code. */
public class VerifyCodeBean {

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
