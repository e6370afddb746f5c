package com.telravex.tempsteward.bean;

import java.util.List;

/** Reply to a file upload: the stored paths in upload order. */
public class UploadImgBean {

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
