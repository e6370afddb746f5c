/*
 * Binds the views of a temperature-record details screen to fields of TempRecordDetailsActivity2
 * and routes clicks on six views to its onViewClicked. The two-argument constructor finds each
 * view by resource id under a root view and writes it into the matching activity field. For each
 * clickable view it also keeps the view in a field here, so the listener can be removed later.
 * unbind reverses all of this, clearing every activity field and every stored listener, and may be
 * called only once per binding. Between construction and unbind, every bound field in the activity
 * is non-null.
 */
package com.telravex.tempsteward.ui.temprecorddetails;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.widget.WrapLinearLayout;

public class TempRecordDetailsActivity2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * released, and unbind uses that as its guard against a second call.
   */
  private TempRecordDetailsActivity2 target;

  /**
   * Kept only so unbind can detach the click listener; the other five ...ClickView fields serve
   * the same purpose for their own views.
   */
  private View symptomLayoutClickView;

  private View medicalRecordLayoutClickView;

  private View seeDoctorLayoutClickView;

  private View backIvClickView;

  private View shareWxIvClickView;

  private View shareFriendCircleIvClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or every required lookup below fails.
   */
  public TempRecordDetailsActivity2_ViewBinding(TempRecordDetailsActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view that contains every required id will work. If an id is missing or its view has
   * the wrong type, the ButterKnife Utils lookups throw IllegalStateException naming the quoted
   * field, so a layout edit that drops an id fails here at bind time rather than later.
   */
  public TempRecordDetailsActivity2_ViewBinding(final TempRecordDetailsActivity2 target,
      View source) {
    this.target = target;

    // Reused for each clickable view so that one lookup serves both the activity field and the
    // listener.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.titleSymptom = Utils.findRequiredViewAsType(source, R.id.title_symptom, "field 'titleSymptom'", TextView.class);
    target.symptomTimeTv = Utils.findRequiredViewAsType(source, R.id.symptom_time_tv, "field 'symptomTimeTv'", TextView.class);
    target.symptomTv = Utils.findRequiredViewAsType(source, R.id.symptom_tv, "field 'symptomTv'", TextView.class);
    target.symptomWrapLinearLayout = Utils.findRequiredViewAsType(source, R.id.symptom_wrapLinearLayout, "field 'symptomWrapLinearLayout'", WrapLinearLayout.class);
    target.titleMedicineRecord = Utils.findRequiredViewAsType(source, R.id.title_medicine_record, "field 'titleMedicineRecord'", TextView.class);
    target.medicineRecordTimeTv = Utils.findRequiredViewAsType(source, R.id.medicine_record_time_tv, "field 'medicineRecordTimeTv'", TextView.class);
    target.medicinesTv = Utils.findRequiredViewAsType(source, R.id.medicines_tv, "field 'medicinesTv'", TextView.class);
    target.titleSeeDoctorRecord = Utils.findRequiredViewAsType(source, R.id.title_see_doctor_record, "field 'titleSeeDoctorRecord'", TextView.class);
    target.seeDoctorTimeTv = Utils.findRequiredViewAsType(source, R.id.see_doctor_time_tv, "field 'seeDoctorTimeTv'", TextView.class);
    target.diagnoseResultTv = Utils.findRequiredViewAsType(source, R.id.diagnose_result_tv, "field 'diagnoseResultTv'", TextView.class);
    target.seeDoctorWrapLinearLayout = Utils.findRequiredViewAsType(source, R.id.see_doctor_wrapLinearLayout, "field 'seeDoctorWrapLinearLayout'", WrapLinearLayout.class);
    target.bottomTv1 = Utils.findRequiredViewAsType(source, R.id.bottom_tv1, "field 'bottomTv1'", TextView.class);
    target.bottomTv2 = Utils.findRequiredViewAsType(source, R.id.bottom_tv2, "field 'bottomTv2'", TextView.class);
    target.noSymptomTv = Utils.findRequiredViewAsType(source, R.id.no_symptom_data_tv, "field 'noSymptomTv'", TextView.class);
    target.noMedicineRecordTv = Utils.findRequiredViewAsType(source, R.id.no_medicine_record_data_tv, "field 'noMedicineRecordTv'", TextView.class);
    target.noSeeDoctorRecordTv = Utils.findRequiredViewAsType(source, R.id.no_see_doctor_tv, "field 'noSeeDoctorRecordTv'", TextView.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.symptomViewMoreTv = Utils.findRequiredViewAsType(source, R.id.symptom_view_more_tv, "field 'symptomViewMoreTv'", TextView.class);
    // Found as a plain View first because the same view backs both the symptomLayout field and the
    // click handler; the description names both uses so an error points at either one.
    view = Utils.findRequiredView(source, R.id.symptom_layout, "field 'symptomLayout' and method 'onViewClicked'");
    target.symptomLayout = Utils.castView(view, R.id.symptom_layout, "field 'symptomLayout'", RelativeLayout.class);
    symptomLayoutClickView = view;
    // DebouncingOnClickListener drops a repeat click that arrives while an earlier one is still
    // being handled, so a double tap reaches onViewClicked once. All six listeners call the same
    // method, which has to tell the views apart by the id of the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.medicinesViewMoreTv = Utils.findRequiredViewAsType(source, R.id.medicines_view_more_tv, "field 'medicinesViewMoreTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.medical_record_layout, "field 'medicalRecordLayout' and method 'onViewClicked'");
    target.medicalRecordLayout = Utils.castView(view, R.id.medical_record_layout, "field 'medicalRecordLayout'", RelativeLayout.class);
    medicalRecordLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.diagnoseViewMoreTv = Utils.findRequiredViewAsType(source, R.id.diagnose_view_more_tv, "field 'diagnoseViewMoreTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.see_doctor_layout, "field 'seeDoctorLayout' and method 'onViewClicked'");
    target.seeDoctorLayout = Utils.castView(view, R.id.see_doctor_layout, "field 'seeDoctorLayout'", RelativeLayout.class);
    seeDoctorLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view and the two share views have no field in the activity; they are looked up only
    // to attach the handler, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_iv, "method 'onViewClicked'");
    shareWxIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_friend_circle_iv, "method 'onViewClicked'");
    shareFriendCircleIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so that this.target can be cleared before the fields are, which makes any
    // later call throw at the check below.
    TempRecordDetailsActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected after unbind; activity code that touches
    // these fields afterwards gets a NullPointerException.
    target.scrollView = null;
    target.titleSymptom = null;
    target.symptomTimeTv = null;
    target.symptomTv = null;
    target.symptomWrapLinearLayout = null;
    target.titleMedicineRecord = null;
    target.medicineRecordTimeTv = null;
    target.medicinesTv = null;
    target.titleSeeDoctorRecord = null;
    target.seeDoctorTimeTv = null;
    target.diagnoseResultTv = null;
    target.seeDoctorWrapLinearLayout = null;
    target.bottomTv1 = null;
    target.bottomTv2 = null;
    target.noSymptomTv = null;
    target.noMedicineRecordTv = null;
    target.noSeeDoctorRecordTv = null;
    target.toolbarTitleTv = null;
    target.symptomViewMoreTv = null;
    target.symptomLayout = null;
    target.medicinesViewMoreTv = null;
    target.medicalRecordLayout = null;
    target.diagnoseViewMoreTv = null;
    target.seeDoctorLayout = null;

    // Removing each listener drops the anonymous class, which holds the activity through the final
    // target parameter; without this, a view that outlives the activity would keep the activity
    // alive.
    symptomLayoutClickView.setOnClickListener(null);
    symptomLayoutClickView = null;
    medicalRecordLayoutClickView.setOnClickListener(null);
    medicalRecordLayoutClickView = null;
    seeDoctorLayoutClickView.setOnClickListener(null);
    seeDoctorLayoutClickView = null;
    backIvClickView.setOnClickListener(null);
    backIvClickView = null;
    shareWxIvClickView.setOnClickListener(null);
    shareWxIvClickView = null;
    shareFriendCircleIvClickView.setOnClickListener(null);
    shareFriendCircleIvClickView = null;
  }
}
