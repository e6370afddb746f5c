/*
 * Pairs a template name with an index name. Both can be set freely, so one abnormal index can be
 * built first and changed later.
 */
package com.telravex.tempsteward.bean;

/** An abnormal index of an analysed report. */
public class ExceptionIndexBean {

    private String templateName;
    private String indexName;

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }
}
