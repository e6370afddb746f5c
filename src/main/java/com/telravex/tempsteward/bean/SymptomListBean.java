/*
 * Holds the reply with an account's symptom records: an errorCode plus a list whose entries each
 * hold a generation time, text content and two string lists.
 */
package com.telravex.tempsteward.bean;

import java.util.List;

/** An account's symptom records. */
public class SymptomListBean {

    private int errorCode;
    private String errorMsg;
    private List<ListBean> list;

    public int getErrorCode() {
        return errorCode;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String generateTime;
        private String content;
        /**
         * Returned as stored, with no copy, so a list missing from the reply reaches callers as
         * null.
         */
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
