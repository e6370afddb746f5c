/*
 * Binds UserZXProActivity's title text and WebView fields to its layout and sends back-icon clicks
 * to onViewClicked; unbind releases them and may run only once.
 */
package com.telravex.tempsteward.ui.zhuxiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;

public class UserZXProActivity_ViewBinding implements Unbinder {
  private UserZXProActivity target;

  private View backIvView;

  @UiThread
  public UserZXProActivity_ViewBinding(UserZXProActivity target) {
    // Looks up views from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserZXProActivity_ViewBinding(final UserZXProActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.user_zx_web = Utils.findRequiredViewAsType(source, R.id.user_zx_web, "field 'user_zx_web'", WebView.class);
    // The back icon has no field; the view is kept only so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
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
    UserZXProActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTv = null;
    target.user_zx_web = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
