/*
 * Connects a LoginActivity to its layout. The constructor fills seven activity fields and attaches
 * listeners to five views, all of which call onViewClicked with the clicked view. Four of those
 * five views are also stored in activity fields, and the fifth is held only by this binding.
 * unbind nulls the fields and removes the listeners, and it throws if it is called a second time.
 */
package com.telravex.tempsteward.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.widget.ClearEditText;

/**
 * Binds LoginActivity's view fields and sends clicks on 5 views to onViewClicked().
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. That null is how a repeated unbind is detected.
     */
    private LoginActivity target;

    /**
     * These five references exist so unbind can reach each view again to detach its listener,
     * including the one the activity has no field for.
     */
    private View getVerifyCodeTvView;

    private View loginBtnView;

    private View priproIdView;

    private View userproIdView;

    private View wxLoginTvView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set before
        // this constructor is called.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if phone_edt is missing or is not a ClearEditText.
        target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.get_verify_code_tv, "field 'getVerifyCodeTv' and method 'onViewClicked'");
        // The view is looked up once, untyped, for the listener and then cast for the field. The
        // cast throws IllegalStateException if get_verify_code_tv is not a TextView.
        target.getVerifyCodeTv = Utils.castView(view, R.id.get_verify_code_tv, "field 'getVerifyCodeTv'", TextView.class);
        getVerifyCodeTvView = view;
        // A debouncing listener drops taps that come in rapid succession, so a quick double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.verifyCodeEdt = Utils.findRequiredViewAsType(source, R.id.verify_code_edt, "field 'verifyCodeEdt'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        // login_btn must be a Button, not just any view, or binding fails here.
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pripro_id, "field 'pripro_id' and method 'onViewClicked'");
        target.pripro_id = Utils.castView(view, R.id.pripro_id, "field 'pripro_id'", TextView.class);
        priproIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userpro_id, "field 'userpro_id' and method 'onViewClicked'");
        target.userpro_id = Utils.castView(view, R.id.userpro_id, "field 'userpro_id'", TextView.class);
        userproIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // login_check is bound only as a field and gets no click handler, so its checked state is
        // read, not reacted to, through this binding.
        target.login_check = Utils.findRequiredViewAsType(source, R.id.login_check, "field 'login_check'", CheckBox.class);
        // wx_login_tv gets a listener but no activity field, so only wxLoginTvView keeps a
        // reference to it.
        view = Utils.findRequiredView(source, R.id.wx_login_tv, "method 'onViewClicked'");
        wxLoginTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Guards against a double unbind, which would otherwise run into the nulled view
        // references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All seven field references are dropped, so the activity must not touch these views after
        // unbind.
        target.phoneEdt = null;
        target.getVerifyCodeTv = null;
        target.verifyCodeEdt = null;
        target.loginBtn = null;
        target.pripro_id = null;
        target.userpro_id = null;
        target.login_check = null;

        // Listeners are cleared before the references are dropped, because each listener captures
        // the activity.
        getVerifyCodeTvView.setOnClickListener(null);
        getVerifyCodeTvView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        priproIdView.setOnClickListener(null);
        priproIdView = null;
        userproIdView.setOnClickListener(null);
        userproIdView = null;
        wxLoginTvView.setOnClickListener(null);
        wxLoginTvView = null;
    }
}
