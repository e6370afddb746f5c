/*
 * Describes one lab index entered by hand: the report it belongs to, its name, unit, value,
 * reference value, and ordering, scoring and tip fields. Every field is a String with a getter and
 * a setter, so the app can fill it field by field before sending or merging it.
 */
package com.telravex.tempsteward.bean;

/** An index the user adds to a check before it joins the OCR result. */
public class AddMissDataBean {

    /**
     * basReportId ties the entry to a report. Nothing here checks that it, or any other field, is
     * set.
     */
    private String basReportId;
    private String name;
    private String unit;
    private String value;
    private String referenceValue;
    private String text;
    private String originName;
    /**
     * index_id and error_tip keep underscores while the other fields use camel case. If fields are
     * matched to keys by name, these names must stay as written.
     */
    private String index_id;
    private String type;
    /**
     * unitList is a single String, not a list, so several units would have to fit into one text
     * value.
     */
    private String unitList;
    private String indexAnomaly;
    /**
     * sort, sequence and score hold numbers as text. Compared as strings, 10 sorts before 9, so
     * parse them first when ordering.
     */
    private String sort;
    private String error_tip;
    private String sequence;
    private String score;

    public String getBasReportId() {
        return basReportId;
    }

    public void setBasReportId(String basReportId) {
        this.basReportId = basReportId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getReferenceValue() {
        return referenceValue;
    }

    public void setReferenceValue(String referenceValue) {
        this.referenceValue = referenceValue;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getIndex_id() {
        return index_id;
    }

    public void setIndex_id(String index_id) {
        this.index_id = index_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnitList() {
        return unitList;
    }

    public void setUnitList(String unitList) {
        this.unitList = unitList;
    }

    public String getIndexAnomaly() {
        return indexAnomaly;
    }

    public void setIndexAnomaly(String indexAnomaly) {
        this.indexAnomaly = indexAnomaly;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getError_tip() {
        return error_tip;
    }

    public void setError_tip(String error_tip) {
        this.error_tip = error_tip;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
