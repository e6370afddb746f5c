package com.telravex.tempsteward.bean;

/** Reply to isFocus; returnValue "1" = follows the official account. */
public class IsFocusGzhBean {

    private int errorCode;
    private String errorMsg;
    private String returnValue;

    public int getErrorCode() {
        return errorCode;
    }

    public String getReturnValue() {
        return returnValue;
    }
}
