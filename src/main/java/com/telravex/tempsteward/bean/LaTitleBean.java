package com.telravex.tempsteward.bean;

/** Title row of the lab data input list. */
public class LaTitleBean extends BaseItemBean {

    private String checkName;

    public LaTitleBean(int type, String checkName) {
        super(type);
        this.checkName = checkName;
    }

    public String getCheckName() {
        return checkName;
    }
}
