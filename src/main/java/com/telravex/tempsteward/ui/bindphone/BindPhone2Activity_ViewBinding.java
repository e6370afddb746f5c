/*
 * Wires BindPhone2Activity to its layout with ButterKnife. The constructor looks up five views by
 * id, stores them in the activity's fields and attaches click listeners to three of them, and
 * unbind reverses both steps. The three clickable views are also held here, because back_iv has no
 * activity field and every listener must be detached on unbind. Construction must happen after the
 * activity's content view is set, and unbind may run only once.
 */
package com.telravex.tempsteward.ui.bindphone;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.widget.ClearEditText;

public class BindPhone2Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind; a null value marks the bindings as released.
     */
    private BindPhone2Activity target;

    private View getVerifyCodeTvView;
    private View loginBtnView;
    private View backIvView;

    /**
     * Uses the window's decor view as the search root, so it finds views only once setContentView
     * has run.
     */
    public BindPhone2Activity_ViewBinding(BindPhone2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindPhone2Activity_ViewBinding(final BindPhone2Activity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.verifyCodeEdt = Utils.findRequiredViewAsType(source, R.id.verify_code_edt, "field 'verifyCodeEdt'", ClearEditText.class);
        // Looked up as a plain View first, because the same object is needed for the field cast,
        // the listener and later detaching.
        view = Utils.findRequiredView(source, R.id.get_verify_code_tv, "field 'getVerifyCodeTv' and method 'onViewClicked'");
        target.getVerifyCodeTv = Utils.castView(view, R.id.get_verify_code_tv, "field 'getVerifyCodeTv'", TextView.class);
        getVerifyCodeTvView = view;
        // All three listeners forward to the same onViewClicked with the clicked view. They use
        // ButterKnife's debouncing listener, which drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BindPhone2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleTv = null;
        target.verifyCodeEdt = null;
        target.getVerifyCodeTv = null;
        target.loginBtn = null;
        target.phoneTv = null;

        // Listeners are detached before the references are dropped, since these view fields are
        // the only handle this class keeps on them.
        getVerifyCodeTvView.setOnClickListener(null);
        getVerifyCodeTvView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
