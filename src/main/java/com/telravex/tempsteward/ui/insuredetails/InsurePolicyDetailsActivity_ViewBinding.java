/*
 * Wires the detail screen's views and click handlers to its fields. The one-argument constructor
 * resolves views from the window's decor view. The two-argument constructor looks up each field,
 * then attaches click listeners that forward back-button and claim-button taps to onViewClicked.
 * unbind reverses all of it and may be called only once.
 */
package com.telravex.tempsteward.ui.insuredetails;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.widget.ItemGroup;

public class InsurePolicyDetailsActivity_ViewBinding implements Unbinder {
  private InsurePolicyDetailsActivity target;

  private View backIvView;

  private View claimBtnView;

  public InsurePolicyDetailsActivity_ViewBinding(InsurePolicyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InsurePolicyDetailsActivity_ViewBinding(final InsurePolicyDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails immediately if the id is missing from the layout or the view is not of the
    // stated type, naming the field in the message.
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.insureProductNameIg = Utils.findRequiredViewAsType(source, R.id.guarantee_product_name_ig, "field 'insureProductNameIg'", ItemGroup.class);
    target.childNameIg = Utils.findRequiredViewAsType(source, R.id.child_name_ig, "field 'childNameIg'", ItemGroup.class);
    target.coverageIg = Utils.findRequiredViewAsType(source, R.id.coverage_ig, "field 'coverageIg'", ItemGroup.class);
    target.genderIg = Utils.findRequiredViewAsType(source, R.id.gender_ig, "field 'genderIg'", ItemGroup.class);
    target.childIdCardIg = Utils.findRequiredViewAsType(source, R.id.child_id_card_ig, "field 'childIdCardIg'", ItemGroup.class);
    target.birthdayIg = Utils.findRequiredViewAsType(source, R.id.birthday_ig, "field 'birthdayIg'", ItemGroup.class);
    target.emailIg = Utils.findRequiredViewAsType(source, R.id.email_ig, "field 'emailIg'", ItemGroup.class);
    target.insureDateIg = Utils.findRequiredViewAsType(source, R.id.insure_date_ig, "field 'insureDateIg'", ItemGroup.class);
    target.parentNameIg = Utils.findRequiredViewAsType(source, R.id.parent_name_ig, "field 'parentNameIg'", ItemGroup.class);
    target.parentIdCardIg = Utils.findRequiredViewAsType(source, R.id.parent_id_card_ig, "field 'parentIdCardIg'", ItemGroup.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    // The clicked view is kept so unbind can detach its listener later.
    backIvView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // released, so a quick double tap does not trigger finish or the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.claim_btn, "method 'onViewClicked'");
    claimBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InsurePolicyDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTv = null;
    target.insureProductNameIg = null;
    target.childNameIg = null;
    target.coverageIg = null;
    target.genderIg = null;
    target.childIdCardIg = null;
    target.birthdayIg = null;
    target.emailIg = null;
    target.insureDateIg = null;
    target.parentNameIg = null;
    target.parentIdCardIg = null;

    // Removing the listeners stops these views from holding a path back to the activity after
    // unbinding.
    backIvView.setOnClickListener(null);
    backIvView = null;
    claimBtnView.setOnClickListener(null);
    claimBtnView = null;
  }
}
