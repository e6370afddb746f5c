/*
 * Connects UserDelActivity's annotated fields to the views in its layout and routes clicks on the
 * back icon, agreement text and confirm button to onViewClicked. The constructor looks up each
 * view by id, casts it to the field's type and stores it on the activity. The clickable views are
 * also kept here so that unbind can detach their listeners. unbind clears the activity's fields
 * and listeners and may run only once per binding.
 */
package com.telravex.tempsteward.ui.zhuxiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;

public class UserDelActivity_ViewBinding implements Unbinder {
  private UserDelActivity target;

  private View backIvView;
  private View user_del_proView;
  private View sure_del_btnView;

  @UiThread
  public UserDelActivity_ViewBinding(UserDelActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDelActivity_ViewBinding(final UserDelActivity target, View source) {
    this.target = target;

    View view;
    // Each description string names the field or method concerned and appears in the error raised
    // when a required id is missing or has the wrong type.
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onViewClicked'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backIvView = view;
    // Clicks pass through ButterKnife's debouncing listener, which ignores rapid repeat clicks,
    // before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.user_del_check = Utils.findRequiredViewAsType(source, R.id.user_del_check, "field 'user_del_check'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.user_del_pro, "field 'user_del_pro' and method 'onViewClicked'");
    target.user_del_pro = Utils.castView(view, R.id.user_del_pro, "field 'user_del_pro'", TextView.class);
    user_del_proView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_del_btn, "field 'sure_del_btn' and method 'onViewClicked'");
    target.sure_del_btn = Utils.castView(view, R.id.sure_del_btn, "field 'sure_del_btn'", Button.class);
    sure_del_btnView = view;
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
    UserDelActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTv = null;
    target.back_iv = null;
    target.user_del_check = null;
    target.user_del_pro = null;
    target.sure_del_btn = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
    user_del_proView.setOnClickListener(null);
    user_del_proView = null;
    sure_del_btnView.setOnClickListener(null);
    sure_del_btnView = null;
  }
}
