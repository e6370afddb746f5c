/*
 * Connects InsureInfoEditActivity's annotated fields to views looked up by id under a root view,
 * and routes clicks on the back icon, the code button and the submit button to onViewClicked. The
 * single-argument constructor uses the window's decor view as that root. Every lookup is required,
 * so a missing id or a view of the wrong type fails while the binding is being built. unbind
 * clears the fields and detaches the listeners, and it may run only once.
 */
package com.telravex.tempsteward.ui.insureinfoedit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.widget.ClearEditText;
import com.telravex.tempsteward.widget.ItemGroup;

public class InsureInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as already cleared.
   */
  private InsureInfoEditActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View backIvView;

  private View getVerifyCodeTvView;

  private View submitBindBtnView;

  public InsureInfoEditActivity_ViewBinding(InsureInfoEditActivity target) {
    // Binding against the decor view lets the lookups reach every view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public InsureInfoEditActivity_ViewBinding(final InsureInfoEditActivity target, View source) {
    this.target = target;

    // One local is reused for the three clickable ids, and each one is copied to its own field
    // before the next lookup.
    View view;
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.insuredPersonNameIg = Utils.findRequiredViewAsType(source, R.id.insured_person_name, "field 'insuredPersonNameIg'", ItemGroup.class);
    target.insuredPersonIdCard = Utils.findRequiredViewAsType(source, R.id.id_card_ig, "field 'insuredPersonIdCard'", ItemGroup.class);
    target.parentNameIg = Utils.findRequiredViewAsType(source, R.id.parent_name_ig, "field 'parentNameIg'", ItemGroup.class);
    target.parentIdCardIg = Utils.findRequiredViewAsType(source, R.id.parent_id_card_ig, "field 'parentIdCardIg'", ItemGroup.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    target.verifyCodeEdt = Utils.findRequiredViewAsType(source, R.id.verify_code_edt, "field 'verifyCodeEdt'", ClearEditText.class);
    // The description string is part of the error raised when this id is not found.
    view = Utils.findRequiredView(source, R.id.get_verify_code_tv, "field 'getVerifyCodeTv' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView before it is assigned.
    target.getVerifyCodeTv = Utils.castView(view, R.id.get_verify_code_tv, "field 'getVerifyCodeTv'", TextView.class);
    getVerifyCodeTvView = view;
    // Clicks go through ButterKnife's debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.verifyCodeLayout = Utils.findRequiredViewAsType(source, R.id.verify_code_layout, "field 'verifyCodeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_bind_btn, "field 'submitBindBtn' and method 'onViewClicked'");
    target.submitBindBtn = Utils.castView(view, R.id.submit_bind_btn, "field 'submitBindBtn'", Button.class);
    submitBindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.insuredEmail = Utils.findRequiredViewAsType(source, R.id.insured_person_email, "field 'insuredEmail'", ItemGroup.class);
    // back_iv has no field on the activity; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InsureInfoEditActivity target = this.target;
    // A second call to unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTv = null;
    target.insuredPersonNameIg = null;
    target.insuredPersonIdCard = null;
    target.parentNameIg = null;
    target.parentIdCardIg = null;
    target.phoneEdt = null;
    target.verifyCodeEdt = null;
    target.getVerifyCodeTv = null;
    target.verifyCodeLayout = null;
    target.submitBindBtn = null;
    target.insuredEmail = null;

    // Detaching the listeners drops the anonymous listeners' hold on target along with the views.
    getVerifyCodeTvView.setOnClickListener(null);
    getVerifyCodeTvView = null;
    submitBindBtnView.setOnClickListener(null);
    submitBindBtnView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
