/*
 * Holds a reply with an error code and a list of policy rows. Each ListBean row carries an id, a
 * title, coverage, the insureName and insuredName people with their identity fields, an email, and
 * start and end times, all through getters only.
 */
package com.telravex.tempsteward.bean;

import java.util.List;

/** The user's insurance policies. */
public class InsurePolicyBean {

    private int errorCode;
    private String errorMsg;
    private List<ListBean> list;

    public int getErrorCode() {
        return errorCode;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Its fields match InsureDetailsBean.InMyInsureModelBean except for phone and code, so values
     * read from a row can be copied across one field at a time.
     */
    public static class ListBean {

        private String id;
        private String title;
        private double coverage;
        private String insureName;
        private String insureSexual;
        private String insureIdentity;
        private String insureBirthday;
        private String insuredName;
        private String insuredIdentity;
        private String email;
        private String startTime;
        private String endTime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returned as the raw double; any display formatting is up to the caller.
         */
        public double getCoverage() {
            return coverage;
        }

        public String getInsureName() {
            return insureName;
        }

        public String getInsureSexual() {
            return insureSexual;
        }

        public String getInsureIdentity() {
            return insureIdentity;
        }

        public String getInsureBirthday() {
            return insureBirthday;
        }

        public String getInsuredName() {
            return insuredName;
        }

        public String getInsuredIdentity() {
            return insuredIdentity;
        }

        public String getEmail() {
            return email;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
