/*
 * Holds an error code and a String returnValue. Test returnValue with equals("1"), not ==, because
 * == compares string references.
 */
package com.telravex.tempsteward.bean;

/** Reply to unionIdIsNull; returnValue "1" = WeChat authorised. */
public class IsAuthorWeiXinBean {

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
