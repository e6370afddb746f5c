/*
 * Callbacks for loading medicine records and for saving one. The list screen uses only the load
 * pair, and the entry screen uses only the save pair.
 */
package com.telravex.tempsteward.ui.medicinerecord;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.AddMedicineRecordBean;
import com.telravex.tempsteward.bean.MedicineRecordBean;

public interface IMedicineRecordView extends BaseView{


    void getMedicineRecordSuccess(MedicineRecordBean medicineRecordBean);

    void getMedicineRecordFailure(String err);

    void addMedicineRecordSuccess(AddMedicineRecordBean addMedicineRecordBean);

    void addMedicineRecordFailure(String err);
}
