/*
 * Holds a reply with an error code and a list of claim rows. Each row carries its id, the
 * myInsureId it refers to, a title, content, a visit time and a status, all read-only.
 */
package com.telravex.tempsteward.bean;

import java.util.List;

/** The user's claims. */
public class ClaimListBean {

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

        private String id;
        private String myInsureId;
        private String title;
        private String content;
        private String visitTime;
        /**
         * status is a String here, unlike the int status of allowance rows, so compare it as text.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getMyInsureId() {
            return myInsureId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * visitTime is plain text, and no date format is checked.
         */
        public String getVisitTime() {
            return visitTime;
        }

        public String getStatus() {
            return status;
        }
    }
}
