package com.telravex.tempsteward.bean;

/** Body of an HTTP 500 reply. */
public class Http500ErrorBean {

    private int errorCode;
    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }
}
