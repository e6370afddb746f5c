/*
 * Holds an error code and message plus the changed account, which keeps only its name. A caller
 * checks the code and then reads the new name with getSmAccountModel().getName().
 */
package com.telravex.tempsteward.bean;

/** Reply to modifying an account. */
public class ModifyPersonInfo {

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

    public static class SmAccountModelBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
