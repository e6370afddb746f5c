/*
 * Extends the list row type with four strings: name, unit, value and reference value. The
 * constructor fixes them, and there are no setters. The type argument goes straight to
 * BaseItemBean, so the caller chooses it; the note there gives 2 for content.
 */
package com.telravex.tempsteward.bean;

/** Index row of the lab data input list. */
public class LaContentBean extends BaseItemBean {

    private String name;
    private String unit;
    private String value;
    private String referenceValue;

    public LaContentBean(int type, String name, String unit, String value, String referenceValue) {
        super(type);
        this.name = name;
        this.unit = unit;
        this.value = value;
        this.referenceValue = referenceValue;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public String getReferenceValue() {
        return referenceValue;
    }
}
