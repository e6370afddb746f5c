/*
 * Callbacks that a see-doctor-record presenter uses to report results: one success and one failure
 * method each for loading the records and for adding one, and each failure method receives a
 * message string.
 */
package com.telravex.tempsteward.ui.seedoctorrecord;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.AddSeeDoctorRecordBean;
import com.telravex.tempsteward.bean.SeeDoctorRecordBean;

public interface ISeeDoctorRecordView extends BaseView {

    void getSeeDoctorRecordDataSuccess(SeeDoctorRecordBean bean);

    void getSeeDoctorRecordDataFailure(String msg);

    void addSeeDoctorRecordSuccess(AddSeeDoctorRecordBean bean);

    void addSeeDoctorRecordFailure(String msg);
}
