/*
 * Holds one response that reports today's highest temperature and its time, with an error code and
 * message. The commented sample shows errorCode 0, maxTem 35.44 at "09:48", and null for userId,
 * submitTime, list and list1. Those four are typed Object, so they accept a value of any type.
 */
package com.telravex.tempsteward.bean;

public class TodayMaxTempBean {

    /**
     * errorCode : 0
     * errorMsg :
     * userId : null
     * submitTime : null
     * maxTem : 35.44
     * maxTemTime : 09:48
     * list : null
     * list1 : null
     */

    private int errorCode;
    private String errorMsg;
    private Object userId;
    private Object submitTime;
    /**
     * Defaults to 0.0 when absent, which cannot be told apart from a real reading of zero.
     */
    private double maxTem;
    /**
     * Time of day as text, such as "09:48"; it is not parsed here.
     */
    private String maxTemTime;
    private Object list;
    private Object list1;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(Object submitTime) {
        this.submitTime = submitTime;
    }

    public double getMaxTem() {
        return maxTem;
    }

    public void setMaxTem(double maxTem) {
        this.maxTem = maxTem;
    }

    public String getMaxTemTime() {
        return maxTemTime;
    }

    public void setMaxTemTime(String maxTemTime) {
        this.maxTemTime = maxTemTime;
    }

    public Object getList() {
        return list;
    }

    public void setList(Object list) {
        this.list = list;
    }

    public Object getList1() {
        return list1;
    }

    public void setList1(Object list1) {
        this.list1 = list1;
    }
}
