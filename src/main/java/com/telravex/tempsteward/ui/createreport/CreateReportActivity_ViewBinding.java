/*
 * Connects a CreateReportActivity to its layout. The constructor looks up each required child view
 * under a root view and stores it in the matching activity field. It then attaches click listeners
 * to six image views, all forwarding to the activity's single onViewClicked handler, which tells
 * them apart by the view passed in. Those six views are also kept in fields so unbind can later
 * detach their listeners. unbind must follow construction exactly once; a second call throws.
 */
package com.telravex.tempsteward.ui.createreport;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.widget.WrapLinearLayout;

import lecho.lib.hellocharts.view.LineChartView;

public class CreateReportActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null value marks the bindings as already
   * cleared.
   */
  private CreateReportActivity target;

  /**
   * This and the five fields below keep the clickable views only so unbind can remove their
   * listeners; nothing reads them otherwise.
   */
  private View backIvView;

  private View shareWxIvView;

  private View shareFriendCircleIvView;

  private View shareWbIvView;

  private View shareQqIvView;

  private View shareQqZoneIvView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole activity content;
   * the layout must already be set, or the required lookups below fail.
   */
  public CreateReportActivity_ViewBinding(CreateReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws, and the quoted
   * field or method text is what the error message names.
   */
  public CreateReportActivity_ViewBinding(final CreateReportActivity target, View source) {
    this.target = target;

    // A single local is reused for each clickable view before it is copied into its own field.
    View view;
    target.calendarTv = Utils.findRequiredViewAsType(source, R.id.calendar_tv, "field 'calendarTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.lineChartView = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'lineChartView'", LineChartView.class);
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
    // The six clickable views follow the same pattern: plain lookup with no cast, stored in a
    // field, then wrapped in a DebouncingOnClickListener, which ignores clicks that arrive too
    // soon after an earlier one.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the final constructor parameter rather than this.target, so the call does not
        // depend on the field that unbind later sets to null.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_iv, "method 'onViewClicked'");
    shareWxIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_friend_circle_iv, "method 'onViewClicked'");
    shareFriendCircleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wb_iv, "method 'onViewClicked'");
    shareWbIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_iv, "method 'onViewClicked'");
    shareQqIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_zone_iv, "method 'onViewClicked'");
    shareQqZoneIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local before clearing it. A second call finds null and throws instead
    // of passing silently.
    CreateReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind call hits the exception above.
    this.target = null;

    // Setting the view fields to null drops the activity's references to the layout views.
    target.calendarTv = null;
    target.scrollView = null;
    target.lineChartView = null;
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

    // Removing each listener drops the anonymous listener, which keeps the activity through its
    // captured target; only then is the view field set to null.
    backIvView.setOnClickListener(null);
    backIvView = null;
    shareWxIvView.setOnClickListener(null);
    shareWxIvView = null;
    shareFriendCircleIvView.setOnClickListener(null);
    shareFriendCircleIvView = null;
    shareWbIvView.setOnClickListener(null);
    shareWbIvView = null;
    shareQqIvView.setOnClickListener(null);
    shareQqIvView = null;
    shareQqZoneIvView.setOnClickListener(null);
    shareQqZoneIvView = null;
  }
}
