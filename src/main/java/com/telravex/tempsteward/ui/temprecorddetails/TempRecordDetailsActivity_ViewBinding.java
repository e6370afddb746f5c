/*
 * Binds the views of the temperature-record details screen to fields of TempRecordDetailsActivity
 * and sends clicks on six views to its onViewClicked. It follows the same pattern as the binding
 * for TempRecordDetailsActivity2 and adds two custom widgets from the templinedetails package. The
 * constructor fills every activity field and attaches listeners, remembering each clickable view.
 * unbind must run once, after which all fields and listeners are cleared. Lookup failures surface
 * at bind time, not on first use.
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
import com.telravex.tempsteward.widget.templinedetails.ShowYaxisView;
import com.telravex.tempsteward.widget.templinedetails.TempLineDetailsView;

public class TempRecordDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here is how unbind detects that it was already
   * called.
   */
  private TempRecordDetailsActivity target;

  /**
   * Held only so unbind can remove the listener; each ...ClickView field does the same job for one
   * clickable view.
   */
  private View symptomLayoutClickView;

  private View medicalRecordLayoutClickView;

  private View seeDoctorLayoutClickView;

  private View backIvClickView;

  private View shareWxIvClickView;

  private View shareFriendCircleIvClickView;

  /**
   * Searches from the decor view, so setContentView must have run first or the required lookups
   * throw.
   */
  public TempRecordDetailsActivity_ViewBinding(TempRecordDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view must contain every id used below. A missing view, or one that is not of the
   * requested class, makes Utils throw IllegalStateException with the quoted field name.
   */
  public TempRecordDetailsActivity_ViewBinding(final TempRecordDetailsActivity target,
      View source) {
    this.target = target;

    // One local is reused for every clickable view, so each listener is attached to the same
    // instance that its field receives.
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
    // These two widget fields exist only in this binding; if either id is absent from the layout,
    // or its view is not of the requested class, binding fails here.
    target.tempLineDetailsView = Utils.findRequiredViewAsType(source, R.id.tempLineDetailsView, "field 'tempLineDetailsView'", TempLineDetailsView.class);
    target.showYaxisView = Utils.findRequiredViewAsType(source, R.id.showYaxisView, "field 'showYaxisView'", ShowYaxisView.class);
    target.noSymptomTv = Utils.findRequiredViewAsType(source, R.id.no_symptom_data_tv, "field 'noSymptomTv'", TextView.class);
    target.noMedicineRecordTv = Utils.findRequiredViewAsType(source, R.id.no_medicine_record_data_tv, "field 'noMedicineRecordTv'", TextView.class);
    target.noSeeDoctorRecordTv = Utils.findRequiredViewAsType(source, R.id.no_see_doctor_tv, "field 'noSeeDoctorRecordTv'", TextView.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.symptomViewMoreTv = Utils.findRequiredViewAsType(source, R.id.symptom_view_more_tv, "field 'symptomViewMoreTv'", TextView.class);
    // Looked up once as a View and then cast, because the same view fills the symptomLayout field
    // and receives the click handler.
    view = Utils.findRequiredView(source, R.id.symptom_layout, "field 'symptomLayout' and method 'onViewClicked'");
    target.symptomLayout = Utils.castView(view, R.id.symptom_layout, "field 'symptomLayout'", RelativeLayout.class);
    symptomLayoutClickView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so rapid taps call onViewClicked once. Every listener here calls that same method,
    // which has to branch on the clicked view's id.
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
    // No field is bound for the back view or the two share views; they are fetched only to attach
    // the shared click handler.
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
    // Read into a local before this.target is cleared, so the fields can still be reset while any
    // second call fails the null check.
    TempRecordDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the view tree be freed; activity code that uses them after unbind
    // gets a NullPointerException.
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
    target.tempLineDetailsView = null;
    target.showYaxisView = null;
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

    // Each listener is an anonymous class holding the activity through the final target, so it is
    // detached here; otherwise a surviving view would keep the activity reachable.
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
