/*
 * Connects UserZXCodeActivity's annotated fields to its layout and sends clicks on the get-code
 * button, the resend link and the back icon to onViewClicked. Each view is found by id and cast to
 * its field's type. The three clickable views are also held here so that unbind can remove their
 * listeners. unbind releases the activity's fields and listeners and may run only once.
 */
package com.telravex.tempsteward.ui.zhuxiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;

public class UserZXCodeActivity_ViewBinding implements Unbinder {
  private UserZXCodeActivity target;

  private View zx_getcode_btnView;
  private View zx_re_getcodeView;
  private View backIvView;

  @UiThread
  public UserZXCodeActivity_ViewBinding(UserZXCodeActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserZXCodeActivity_ViewBinding(final UserZXCodeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.zx_getcode_phone = Utils.findRequiredViewAsType(source, R.id.zx_getcode_phone, "field 'zx_getcode_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zx_getcode_btn, "field 'zx_getcode_btn' and method 'onViewClicked'");
    target.zx_getcode_btn = Utils.castView(view, R.id.zx_getcode_btn, "field 'zx_getcode_btn'", Button.class);
    zx_getcode_btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zx_re_getcode, "field 'zx_re_getcode' and method 'onViewClicked'");
    target.zx_re_getcode = Utils.castView(view, R.id.zx_re_getcode, "field 'zx_re_getcode'", TextView.class);
    zx_re_getcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // verifyCodeView is required, so a layout without that id fails at binding time.
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
    // The back icon has no field on the activity; only its click listener is attached and
    // remembered.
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
    UserZXCodeActivity target = this.target;
    // Clearing target first makes any repeat call fail here rather than on views that are already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTv = null;
    target.zx_getcode_phone = null;
    target.zx_getcode_btn = null;
    target.zx_re_getcode = null;
    target.verifyCodeView = null;

    // Listeners are removed so the views hold no reference back to the activity after unbinding.
    zx_getcode_btnView.setOnClickListener(null);
    zx_getcode_btnView = null;
    zx_re_getcodeView.setOnClickListener(null);
    zx_re_getcodeView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
