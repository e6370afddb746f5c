/*
 * Holds a server reply with an error code and the symptom, medication and visit records tied to
 * one temperature record. Fields are private and have only getters, so values can only be set by
 * reflection, such as a parser matching field names. Renaming a field breaks that match.
 */
package com.telravex.tempsteward.bean;

import java.util.List;

/** The symptom, medication and visit records around a temperature record. */
public class AboutReportBean {

    private int errorCode;
    private String errorMsg;
    /**
     * The lists have no initial value, so each stays null when its data is absent.
     * RecordViewHolder.bind accepts null tag and picture lists.
     */
    private List<SymptomlistListBean> symptomlistList;
    private List<MedicationListBean> medicationList;
    private List<VisitlistListBean> visitlistList;

    public int getErrorCode() {
        return errorCode;
    }

    public List<SymptomlistListBean> getSymptomlistList() {
        return symptomlistList;
    }

    public List<MedicationListBean> getMedicationList() {
        return medicationList;
    }

    public List<VisitlistListBean> getVisitlistList() {
        return visitlistList;
    }

    public static class SymptomlistListBean {

        private String generateTime;
        private String content;
        private List<String> strList;
        private List<String> picList;

        public String getGenerateTime() {
            return generateTime;
        }

        public String getContent() {
            return content;
        }

        public List<String> getStrList() {
            return strList;
        }

        public List<String> getPicList() {
            return picList;
        }
    }

    /**
     * Medication entries have no picture list, unlike symptom and visit entries.
     */
    public static class MedicationListBean {

        private String generateTime;
        private String content;
        private List<String> strList;

        public String getGenerateTime() {
            return generateTime;
        }

        public String getContent() {
            return content;
        }

        public List<String> getStrList() {
            return strList;
        }
    }

    public static class VisitlistListBean {

        private String generateTime;
        private String content;
        private List<String> strList;
        private List<String> picList;

        public String getGenerateTime() {
            return generateTime;
        }

        public String getContent() {
            return content;
        }

        public List<String> getStrList() {
            return strList;
        }

        public List<String> getPicList() {
            return picList;
        }
    }
}
