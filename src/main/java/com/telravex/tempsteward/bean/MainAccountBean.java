/*
 * Holds an error code and smUserModel, the user record with accountId, name, icon, phone and an
 * int isBind flag, all read through getters.
 */
package com.telravex.tempsteward.bean;

/** The logged-in user. */
public class MainAccountBean {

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

        private String accountId;
        private String name;
        private String icon;
        private String phone;
        private int isBind;

        public String getAccountId() {
            return accountId;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * isBind is an int with no meaning given here. It defaults to 0 when unset, so 0 cannot be
         * told apart from a missing value.
         */
        public int getIsBind() {
            return isBind;
        }
    }
}
