/*
 * Holds an error code and list1, the readings of one record. Each reading has a generate time as
 * text and a double temperature, and this class sets no order for them.
 */
package com.telravex.tempsteward.bean;

import java.util.List;

/** The readings of one temperature record. */
public class OneGroupTempDataBean {

    private int errorCode;
    private String errorMsg;
    private List<List1Bean> list1;

    public int getErrorCode() {
        return errorCode;
    }

    public List<List1Bean> getList1() {
        return list1;
    }

    public static class List1Bean {

        /**
         * The time stays text here, unlike the long time of BaseDataBean, so it must be parsed
         * before it can be plotted.
         */
        private String generateTime;
        private double temperature;

        public String getGenerateTime() {
            return generateTime;
        }

        public double getTemperature() {
            return temperature;
        }
    }
}
