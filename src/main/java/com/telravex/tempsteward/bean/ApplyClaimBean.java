/*
 * Collects the fields of a claim request through setters only. There are no getters, so nothing in
 * this class reads the values back.
 */
package com.telravex.tempsteward.bean;

import java.util.List;

/** Request body of modifyClaim. */
public class ApplyClaimBean {

    private String id;
    private String myInsureId;
    private String content;
    private String visitTime;
    /**
     * strList and picList are two separate lists. Each setter stores the caller's list reference
     * as-is, without copying, so later changes to that list show up in this object.
     */
    private List<String> strList;
    private List<String> picList;

    public void setId(String id) {
        this.id = id;
    }

    public void setMyInsureId(String myInsureId) {
        this.myInsureId = myInsureId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public void setStrList(List<String> strList) {
        this.strList = strList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
