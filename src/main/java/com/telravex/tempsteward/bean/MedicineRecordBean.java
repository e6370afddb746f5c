/*
 * Holds an error code, an error message and a list of medication records. Each record has a
 * generate time, free-text content and a list of strings.
 */
package com.telravex.tempsteward.bean;

import java.util.List;

/** An account's medication records. */
public class MedicineRecordBean {

    private int errorCode;
    private String errorMsg;
    private List<ListBean> list;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String generateTime;
        private String content;
        private List<String> strList;

        public String getGenerateTime() {
            return generateTime;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returns the stored list itself, which is null when the record never had one.
         */
        public List<String> getStrList() {
            return strList;
        }
    }
}
