package com.telravex.tempsteward.bean;

/** Reply to a claim application. */
public class ApplyClaimResponseBean {

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }
}
