/*
 * Connects AddMemberInfoActivity to its layout. It finds each required view by id, casts it into
 * the activity's fields, and attaches debounced click listeners to the header image, back button
 * and save button, all of which forward to onViewClicked. unbind reverses this by clearing the
 * fields and listeners, and may run only once per binding.
 */
package com.telravex.tempsteward.ui.addmemberinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.widget.ClearEditText;
import com.telravex.tempsteward.widget.ItemGroup;

public class AddMemberInfoActivity_ViewBinding implements Unbinder {
  private AddMemberInfoActivity target;

  private View headerIvView;

  private View backIvView;

  private View saveBtnView;

  @UiThread
  public AddMemberInfoActivity_ViewBinding(AddMemberInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemberInfoActivity_ViewBinding(final AddMemberInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails with the quoted field description if the id is
    // missing or the view has another type.
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", ClearEditText.class);
    target.relationIg = Utils.findRequiredViewAsType(source, R.id.relation_ig, "field 'relationIg'", ItemGroup.class);
    target.genderIg = Utils.findRequiredViewAsType(source, R.id.gender_ig, "field 'genderIg'", ItemGroup.class);
    target.birthdayIg = Utils.findRequiredViewAsType(source, R.id.birthday_ig, "field 'birthdayIg'", ItemGroup.class);
    target.maxTempIg = Utils.findRequiredViewAsType(source, R.id.max_temp_ig, "field 'maxTempIg'", ItemGroup.class);
    // header_iv is both a field and a click target, so the view is looked up once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.header_iv, "field 'headerIv' and method 'onViewClicked'");
    target.headerIv = Utils.castView(view, R.id.header_iv, "field 'headerIv'", ImageView.class);
    headerIvView = view;
    // The debouncing listener ignores repeat clicks that arrive before the current one has
    // settled, which limits double taps on these buttons, save included.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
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
  @CallSuper
  public void unbind() {
    AddMemberInfoActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTv = null;
    target.nameEdt = null;
    target.relationIg = null;
    target.genderIg = null;
    target.birthdayIg = null;
    target.maxTempIg = null;
    target.headerIv = null;

    // The listeners are removed so the stored views stop calling back into the released activity.
    headerIvView.setOnClickListener(null);
    headerIvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
