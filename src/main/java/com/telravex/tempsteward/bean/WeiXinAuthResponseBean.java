package com.telravex.tempsteward.bean;

/** Reply to linking WeChat to the user. */
public class WeiXinAuthResponseBean {

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }
}
