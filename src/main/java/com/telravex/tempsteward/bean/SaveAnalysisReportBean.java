package com.telravex.tempsteward.bean;

/** Reply to saving a lab report. */
public class SaveAnalysisReportBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
