package com.telravex.tempsteward.bean;

/** Reply to binding the insured persons of a policy. */
public class BindInsuredPersonBean {

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }
}
