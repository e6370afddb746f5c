/*
 * Holds a reply listing accounts as ListBean rows. Each row exposes only an account id and a
 * display name, through getters, and this class never sets them.
 */
package com.telravex.tempsteward.bean;

import java.util.List;

/** The user's accounts, own and family. */
public class AllAccountBean {

    private int errorCode;
    private String errorMsg;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String accountId;
        private String name;

        public String getAccountId() {
            return accountId;
        }

        public String getName() {
            return name;
        }
    }
}
