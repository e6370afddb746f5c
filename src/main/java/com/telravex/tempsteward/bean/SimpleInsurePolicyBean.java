/*
 * Summary of one insurance policy: id, product name, insured name, effective time, coverage amount
 * and end time. All are set through the single constructor and can be changed by setters.
 */
package com.telravex.tempsteward.bean;

public class SimpleInsurePolicyBean {

    private String id;
    private String insureProductName;
    private String insureName;
    /**
     * Both times are kept as text, and no format is checked here.
     */
    private String insureEffectTime;
    /**
     * Stored as a double, so decimal amounts are binary approximations; 0.1, for example, is not
     * held exactly.
     */
    private double coverage;
    private String endTime;

    /**
     * Argument order differs from field order: coverage comes third, before insureName, so
     * positional callers must follow this signature.
     */
    public SimpleInsurePolicyBean(String id, String insureProductName, double coverage, String insureName, String insureEffectTime, String endTime) {
        this.id = id;
        this.insureProductName = insureProductName;
        this.coverage = coverage;
        this.insureName = insureName;
        this.insureEffectTime = insureEffectTime;
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInsureProductName() {
        return insureProductName;
    }

    public void setInsureProductName(String insureProductName) {
        this.insureProductName = insureProductName;
    }

    public String getInsureName() {
        return insureName;
    }

    public void setInsureName(String insureName) {
        this.insureName = insureName;
    }

    public String getInsureEffectTime() {
        return insureEffectTime;
    }

    public void setInsureEffectTime(String insureEffectTime) {
        this.insureEffectTime = insureEffectTime;
    }

    public double getCoverage() {
        return coverage;
    }

    public void setCoverage(double coverage) {
        this.coverage = coverage;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
