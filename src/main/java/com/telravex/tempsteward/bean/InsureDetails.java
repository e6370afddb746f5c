/*
 * Holds one policy's display values in a mutable, Serializable bean with a getter and a setter for
 * every field. It can be filled field by field from another object and passed along whole.
 * Coverage is a double, and the times are plain strings whose format is not checked here.
 */
package com.telravex.tempsteward.bean;

import java.io.Serializable;

/** A policy as shown on the policy details screen. */
public class InsureDetails implements Serializable {

    private String insureProductName;
    private double coverage;
    /**
     * The child fields and the parent fields each describe one person. Nothing here checks that
     * the id, gender and birthday of a person agree with each other.
     */
    private String childName;
    private String childGender;
    private String childIdCard;
    private String childBirthday;
    private String parentName;
    private String parentIdCard;
    private String email;
    /**
     * effectiveTime and endTime are strings, so comparing them as text matches time order only if
     * both use one zero-padded format.
     */
    private String effectiveTime;
    private String endTime;

    public String getInsureProductName() {
        return insureProductName;
    }

    public void setInsureProductName(String insureProductName) {
        this.insureProductName = insureProductName;
    }

    public double getCoverage() {
        return coverage;
    }

    /**
     * Accepts any double, negative values and NaN included, because no range is checked.
     */
    public void setCoverage(double coverage) {
        this.coverage = coverage;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getChildGender() {
        return childGender;
    }

    public void setChildGender(String childGender) {
        this.childGender = childGender;
    }

    public String getChildIdCard() {
        return childIdCard;
    }

    public void setChildIdCard(String childIdCard) {
        this.childIdCard = childIdCard;
    }

    public String getChildBirthday() {
        return childBirthday;
    }

    public void setChildBirthday(String childBirthday) {
        this.childBirthday = childBirthday;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentIdCard() {
        return parentIdCard;
    }

    public void setParentIdCard(String parentIdCard) {
        this.parentIdCard = parentIdCard;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
