/*
 * Holds a reply with an error code and one inMyInsureModel record. The record has setters only, so
 * callers change the named person, identity, email, phone and code fields on the received object
 * instead of building a new one.
 */
package com.telravex.tempsteward.bean;

/** One policy; inMyInsureModel is filled in and sent back to modifyInsure. */
public class InsureDetailsBean {

    private int errorCode;
    private String errorMsg;
    private InMyInsureModelBean inMyInsureModel;

    public int getErrorCode() {
        return errorCode;
    }

    public InMyInsureModelBean getInMyInsureModel() {
        return inMyInsureModel;
    }

    /**
     * Only 7 of its 14 fields have setters. id, title, coverage, the sex and birthday fields, and
     * the two time fields keep whatever value the object already had.
     */
    public static class InMyInsureModelBean {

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
        /**
         * phone and code appear here but not in the InsurePolicyBean list rows.
         */
        private String phone;
        private String code;

        public void setInsureName(String insureName) {
            this.insureName = insureName;
        }

        public void setInsureIdentity(String insureIdentity) {
            this.insureIdentity = insureIdentity;
        }

        public void setInsuredName(String insuredName) {
            this.insuredName = insuredName;
        }

        public void setInsuredIdentity(String insuredIdentity) {
            this.insuredIdentity = insuredIdentity;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
