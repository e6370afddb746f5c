package com.telravex.tempsteward.bean;

/** Reply to a portrait upload. */
public class ModifyPortrait {

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }
}
