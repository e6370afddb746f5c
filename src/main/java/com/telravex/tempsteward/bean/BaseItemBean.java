package com.telravex.tempsteward.bean;

/** A row of the lab data input list; type 1 = title, 2 = content. */
public class BaseItemBean {

    private int type;

    public BaseItemBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
