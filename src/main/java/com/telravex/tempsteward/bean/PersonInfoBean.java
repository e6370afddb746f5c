/*
 * Holds an error code and message plus smAccountModel. That is one account's icon, name, relation,
 * sex, birthday and two double thresholds, all read-only.
 */
package com.telravex.tempsteward.bean;

/** One account's details. */
public class PersonInfoBean {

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

        private String icon;
        private String name;
        private String relation;
        /**
         * sexual is a String, and no set of values is defined for it here.
         */
        private String sexual;
        private String birthday;
        /**
         * maxWarning and maxTemperature are separate doubles. Both read 0.0 when absent, so a
         * threshold of 0.0 cannot be told apart from an unset one.
         */
        private double maxWarning;
        private double maxTemperature;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getRelation() {
            return relation;
        }

        public String getSexual() {
            return sexual;
        }

        public String getBirthday() {
            return birthday;
        }

        public double getMaxWarning() {
            return maxWarning;
        }

        public double getMaxTemperature() {
            return maxTemperature;
        }
    }
}
