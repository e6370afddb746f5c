/*
 * Holds a server reply that lists temperature records. It has an errorCode and a list of ListBean
 * entries, each with ids, a name, start and end times kept as strings, and the highest
 * temperature. Only errorCode and the list have getters, so errorMsg is stored but cannot be read.
 */
package com.telravex.tempsteward.bean;

import java.util.List;

/** The temperature records. */
public class ReportListBean {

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
        private String accountId;
        private String name;
        private String startTime;
        private String endTime;
        /**
         * The one numeric field in an entry, a double. The times stay unparsed strings.
         */
        private double maxTemperature;

        public String getId() {
            return id;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getName() {
            return name;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public double getMaxTemperature() {
            return maxTemperature;
        }
    }
}
