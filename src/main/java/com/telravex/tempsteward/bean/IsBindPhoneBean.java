package com.telravex.tempsteward.bean;

/** Reply to isBindPhone; returnValue "0" = no phone bound. */
public class IsBindPhoneBean {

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
