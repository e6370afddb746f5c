/*
 * Holds a success flag and a list of report rows. Each row gives a reportId, hospital name, check
 * time, an analysed flag and photo names, all read-only.
 */
package com.telravex.tempsteward.bean;

import java.util.List;

/** The user's lab reports. */
public class LaboratoryReportBean {

    private boolean success;
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String reportId;
        private String hospitalName;
        private String checkTime;
        private boolean status;  // true = analysed
        private String photoName;

        public String getReportId() {
            return reportId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getCheckTime() {
            return checkTime;
        }

        /**
         * A boolean field defaults to false, so false covers both a report not yet analysed and a
         * row where status was never set.
         */
        public boolean isStatus() {
            return status;
        }

        public String getPhotoName() {
            return photoName;
        }
    }
}
