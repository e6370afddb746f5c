/*
 * ButterKnife binding for SeeDoctorRecordActivity. The constructor looks up each required view in
 * the window's decor view or a given root and assigns the activity's fields. It attaches a
 * TextWatcher that forwards afterTextChanged, and click listeners that route back_iv and save_btn
 * to onViewClicked. The views that receive listeners are also kept in this object, so unbind can
 * detach exactly those after it has nulled the activity's fields; unbind can run only once.
 */
package com.telravex.tempsteward.ui.seedoctorrecord;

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
import com.telravex.tempsteward.widget.PhotoGridView;

public class SeeDoctorRecordActivity_ViewBinding implements Unbinder {
  private SeeDoctorRecordActivity target;

  /**
   * Kept separately from target.diagnoseEdt, so the watcher can still be removed after unbind
   * nulls the activity's field.
   */
  private View diagnoseEdtView;
  private TextWatcher diagnoseEdtTextWatcher;
  private View backIvView;
  private View saveBtnView;

  public SeeDoctorRecordActivity_ViewBinding(SeeDoctorRecordActivity target) {
    // The decor view is the whole window's root, so every id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public SeeDoctorRecordActivity_ViewBinding(final SeeDoctorRecordActivity target, View source) {
    this.target = target;

    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    View view;
    // findRequiredView fails with an exception naming this description if the id is missing, so
    // the text lists both the field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.diagnose_edt, "field 'diagnoseEdt' and method 'afterTextChanged'");
    target.diagnoseEdt = Utils.castView(view, R.id.diagnose_edt, "field 'diagnoseEdt'", EditText.class);
    diagnoseEdtView = view;
    // Of the three TextWatcher callbacks, only afterTextChanged forwards to the activity, so the
    // counter updates once per edit with the final text.
    diagnoseEdtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(diagnoseEdtTextWatcher);
    target.commonDiseaseLayout = Utils.findRequiredViewAsType(source, R.id.common_disease_Layout, "field 'commonDiseaseLayout'", FlexboxLayout.class);
    target.takePhotoNumTv = Utils.findRequiredViewAsType(source, R.id.take_photo_num_tv, "field 'takePhotoNumTv'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", PhotoGridView.class);
    target.editorFontCountTv = Utils.findRequiredViewAsType(source, R.id.editor_font_count_tv, "field 'editorFontCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    // ButterKnife's debouncing listener ignores a click on any debounced view that arrives before
    // the previous click's posted re-enable has run, which stops a fast double tap from
    // dispatching twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SeeDoctorRecordActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTv = null;
    target.timeTv = null;
    target.diagnoseEdt = null;
    target.commonDiseaseLayout = null;
    target.takePhotoNumTv = null;
    target.gridView = null;
    target.editorFontCountTv = null;

    ((TextView) diagnoseEdtView).removeTextChangedListener(diagnoseEdtTextWatcher);
    // The watcher and view references are dropped after removal so this binding no longer holds
    // them.
    diagnoseEdtTextWatcher = null;
    diagnoseEdtView = null;

    // Clearing the click listeners detaches the anonymous listeners, which refer to the activity,
    // from views that may outlive it.
    backIvView.setOnClickListener(null);
    backIvView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
