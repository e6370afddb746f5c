package com.telravex.tempsteward.bean;

/** Reply to receiving an allowance. */
public class GetAllowanceBean {

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }
}
