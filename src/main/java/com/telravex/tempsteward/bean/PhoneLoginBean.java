/*
 * Holds an error code and smUserModel, which gives a sessionId and an accountId. getSmUserModel()
 * returns null when the reply has no user, so check the code or test for null before reading them.
 */
package com.telravex.tempsteward.bean;

/** Reply to the SMS login. */
public class PhoneLoginBean {

    private int errorCode;
    private String errorMsg;
    private SmUserModelBean smUserModel;

    public int getErrorCode() {
        return errorCode;
    }

    public SmUserModelBean getSmUserModel() {
        return smUserModel;
    }

    public static class SmUserModelBean {

        private String sessionId;
        private String accountId;

        public String getSessionId() {
            return sessionId;
        }

        public String getAccountId() {
            return accountId;
        }
    }
}
