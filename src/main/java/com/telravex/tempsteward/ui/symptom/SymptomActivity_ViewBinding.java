/*
 * Connects SymptomActivity to its layout by looking up each required view by id and assigning it
 * straight into the activity's fields. It also wires the edit text's TextWatcher and the two click
 * handlers. unbind reverses all of this by clearing the fields and detaching the listeners, and it
 * may be called only once. Because this class reaches the fields and afterTextChanged directly,
 * they must not be private in the activity.
 */
package com.telravex.tempsteward.ui.symptom;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.telravex.tempsteward.R;

public class SymptomActivity_ViewBinding implements Unbinder {
  private SymptomActivity target;

  private View symptomEdtView;

  private TextWatcher symptomEdtTextWatcher;

  private View backIvView;

  private View saveBtnView;

  public SymptomActivity_ViewBinding(SymptomActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SymptomActivity_ViewBinding(final SymptomActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.symptomLayout = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'symptomLayout'", FlexboxLayout.class);
    target.imgGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'imgGridView'", GridView.class);
    target.photoNumberTv = Utils.findRequiredViewAsType(source, R.id.take_photo_num_tv, "field 'photoNumberTv'", TextView.class);
    // The view is looked up untyped first so that the same view can both fill symptomEdt and
    // receive the watcher.
    view = Utils.findRequiredView(source, R.id.symptom_edt, "field 'symptomEdt' and method 'afterTextChanged'");
    target.symptomEdt = Utils.castView(view, R.id.symptom_edt, "field 'symptomEdt'", EditText.class);
    symptomEdtView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks do nothing.
    symptomEdtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(symptomEdtTextWatcher);
    target.editorFontCountTv = Utils.findRequiredViewAsType(source, R.id.editor_font_count_tv, "field 'editorFontCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    // Both buttons share onViewClicked, which tells them apart by view id. The debouncing listener
    // drops a click that arrives before the previous one has been handled.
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
    SymptomActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTv = null;
    target.timeTv = null;
    target.symptomLayout = null;
    target.imgGridView = null;
    target.photoNumberTv = null;
    target.symptomEdt = null;
    target.editorFontCountTv = null;

    ((TextView) symptomEdtView).removeTextChangedListener(symptomEdtTextWatcher);
    symptomEdtTextWatcher = null;
    symptomEdtView = null;

    // Detaching the click listeners stops the buttons from calling onViewClicked on an unbound
    // activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
