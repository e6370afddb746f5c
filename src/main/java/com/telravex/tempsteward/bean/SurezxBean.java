package com.telravex.tempsteward.bean;

/** Reply to account cancellation; errorCode 200 marks success. */
public class SurezxBean {

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }
}
