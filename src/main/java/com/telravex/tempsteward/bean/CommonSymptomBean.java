package com.telravex.tempsteward.bean;

import java.util.List;

/** Tag labels for symptoms, medicines or diseases. */
public class CommonSymptomBean {

    private int errorCode;
    private String errorMsg;
    private List<String> list;

    public int getErrorCode() {
        return errorCode;
    }

    public List<String> getList() {
        return list;
    }
}
