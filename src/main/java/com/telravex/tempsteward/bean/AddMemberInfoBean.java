/*
 * Carries an error code, a message and the added account, of which only the creation time is
 * declared.
 */
package com.telravex.tempsteward.bean;

/** Reply to adding a family member. */
public class AddMemberInfoBean {

    private int errorCode;
    private String errorMsg;
    private SmAccountModelBean smAccountModel;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public SmAccountModelBean getSmAccountModel() {
        return smAccountModel;
    }

    /**
     * Declares createdTime alone, so it is the only account value this reply exposes.
     */
    public static class SmAccountModelBean {

        private String createdTime;

        public String getCreatedTime() {
            return createdTime;
        }
    }
}
