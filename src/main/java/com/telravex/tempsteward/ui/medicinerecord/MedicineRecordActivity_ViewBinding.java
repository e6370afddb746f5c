/*
 * Connects MedicineRecordActivity's fields and handlers to its layout. The constructor looks up
 * each required view and stores it in the activity's fields. It forwards text changes on the
 * medicine field to afterTextChanged, and clicks on the back and save views to onViewClicked.
 * unbind reverses this and may be called only once.
 */
package com.telravex.tempsteward.ui.medicinerecord;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.telravex.tempsteward.R;

public class MedicineRecordActivity_ViewBinding implements Unbinder {
  private MedicineRecordActivity target;

  /**
   * The medicine field, its watcher and the clickable views are kept here so unbind can detach
   * exactly the listeners attached below.
   */
  private View medicineEdtView;

  private TextWatcher view7f08016aTextWatcher;

  private View backIvView;

  private View saveBtnView;

  public MedicineRecordActivity_ViewBinding(MedicineRecordActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MedicineRecordActivity_ViewBinding(final MedicineRecordActivity target, View source) {
    this.target = target;

    View view;
    // If a view is missing or has the wrong type, ButterKnife throws, and the quoted text names
    // the field in the error message.
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.medicine_edt, "field 'medicineEdt' and method 'afterTextChanged'");
    target.medicineEdt = Utils.castView(view, R.id.medicine_edt, "field 'medicineEdt'", EditText.class);
    medicineEdtView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks do nothing.
    view7f08016aTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f08016aTextWatcher);
    target.commonMedicineLayout = Utils.findRequiredViewAsType(source, R.id.common_medicine_Layout, "field 'commonMedicineLayout'", FlexboxLayout.class);
    target.editorFontCountTv = Utils.findRequiredViewAsType(source, R.id.editor_font_count_tv, "field 'editorFontCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another before the next
    // main-thread post runs, which damps rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicineRecordActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTv = null;
    target.timeTv = null;
    target.medicineEdt = null;
    target.commonMedicineLayout = null;
    target.editorFontCountTv = null;

    ((TextView) medicineEdtView).removeTextChangedListener(view7f08016aTextWatcher);
    view7f08016aTextWatcher = null;
    medicineEdtView = null;
    // Clearing the click listeners stops later clicks from reaching the activity after unbind.
    backIvView.setOnClickListener(null);
    backIvView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
