/*
 * Connects the activity's annotated fields to the views in its layout and sends clicks on the
 * portrait, back and save views to onViewClicked. The constructor looks up every view, throwing if
 * one is missing, and keeps the three clickable views so unbind can detach their listeners. After
 * unbind the activity's view fields are null, and a second unbind throws.
 */
package com.telravex.tempsteward.ui.personinfodetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.widget.ItemGroup;

public class PersonInfoDetailsActivity_ViewBinding implements Unbinder {
  private PersonInfoDetailsActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View portraitIvView;

  private View backIvView;

  private View saveTvView;

  public PersonInfoDetailsActivity_ViewBinding(PersonInfoDetailsActivity target) {
    // With only an activity, lookups start from its window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonInfoDetailsActivity_ViewBinding(final PersonInfoDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup: a layout without this id fails here at bind time, not later on first use.
    view = Utils.findRequiredView(source, R.id.portrait_iv, "field 'portraitIv' and method 'onViewClicked'");
    target.portraitIv = Utils.castView(view, R.id.portrait_iv, "field 'portraitIv'", ImageView.class);
    portraitIvView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on save sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.nameIg = Utils.findRequiredViewAsType(source, R.id.name_ig, "field 'nameIg'", ItemGroup.class);
    target.genderIg = Utils.findRequiredViewAsType(source, R.id.gender_ig, "field 'genderIg'", ItemGroup.class);
    target.relationIg = Utils.findRequiredViewAsType(source, R.id.relation_ig, "field 'relationIg'", ItemGroup.class);
    target.birthdayIg = Utils.findRequiredViewAsType(source, R.id.birthday_ig, "field 'birthdayIg'", ItemGroup.class);
    target.maxTempIg = Utils.findRequiredViewAsType(source, R.id.max_temp_ig, "field 'maxTempIg'", ItemGroup.class);
    target.historyMaxTempIg = Utils.findRequiredViewAsType(source, R.id.history_max_temp_ig, "field 'historyMaxTempIg'", ItemGroup.class);
    target.symptomIg = Utils.findRequiredViewAsType(source, R.id.symptom_ig, "field 'symptomIg'", ItemGroup.class);
    target.medicineRecordIg = Utils.findRequiredViewAsType(source, R.id.medicine_record_ig, "field 'medicineRecordIg'", ItemGroup.class);
    target.seeDoctorRecordIg = Utils.findRequiredViewAsType(source, R.id.see_doctor_record_ig, "field 'seeDoctorRecordIg'", ItemGroup.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'");
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoDetailsActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitIv = null;
    target.nameTv = null;
    target.nameIg = null;
    target.genderIg = null;
    target.relationIg = null;
    target.birthdayIg = null;
    target.maxTempIg = null;
    target.historyMaxTempIg = null;
    target.symptomIg = null;
    target.medicineRecordIg = null;
    target.seeDoctorRecordIg = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    portraitIvView.setOnClickListener(null);
    portraitIvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
