/*
 * Pairs a check item name with its report id, both set by the constructor and changeable by
 * setters. Being Serializable lets instances travel as Intent or Bundle extras.
 */
package com.telravex.tempsteward.bean;

import java.io.Serializable;

//检查项目名字
public class CheckNameBean implements Serializable {
    private String checkName;//检查项目名字
    private String basReportId;

    public CheckNameBean(String checkName, String basReportId) {
        this.checkName = checkName;
        this.basReportId = basReportId;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public String getBasReportId() {
        return basReportId;
    }

    public void setBasReportId(String basReportId) {
        this.basReportId = basReportId;
    }
}
