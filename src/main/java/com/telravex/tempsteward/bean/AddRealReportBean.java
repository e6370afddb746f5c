/*
 * Holds an error code and a message, but only the code can be read.
 */
package com.telravex.tempsteward.bean;

/** Reply to addRealReport. */
public class AddRealReportBean {

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }
}
