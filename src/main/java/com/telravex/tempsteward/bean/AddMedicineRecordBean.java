/*
 * Carries an error code, a message and the saved model. The model is typed as Object, so any shape
 * can arrive.
 */
package com.telravex.tempsteward.bean;

/** Reply to saving a medication record. */
public class AddMedicineRecordBean {

    private int errorCode;
    private String errorMsg;
    private Object inMedicationRecordModel;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Object getInMedicationRecordModel() {
        return inMedicationRecordModel;
    }
}
