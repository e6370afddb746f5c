/*
 * Holds a reply with an error code and a list of allowance rows. Each ListBean row has an id, a
 * title, a double amount and an int status, all read through getters only.
 */
package com.telravex.tempsteward.bean;

import java.util.List;

/** The user's allowances. */
public class AllowanceListBean {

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
        private String title;
        private double amount;
        private int status;  // 0 = not received

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public double getAmount() {
            return amount;
        }

        /**
         * The field note gives a meaning only to 0. Callers decide what any other value means.
         */
        public int getStatus() {
            return status;
        }
    }
}
