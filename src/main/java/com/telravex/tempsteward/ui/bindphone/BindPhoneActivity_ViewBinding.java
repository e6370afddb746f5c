/*
 * Connects BindPhoneActivity to its layout with ButterKnife, filling four activity fields by id
 * and routing clicks on next_step_btn and back_iv to the activity's onViewClicked. The constructor
 * does all lookups and listener setup, and unbind clears the fields, detaches both listeners and
 * rejects a second call. Only the two clicked views are retained here, since unbind needs them to
 * remove their listeners.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    private View nextStepBtnView;
    private View backIvView;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Searches the decor view, so call this after the activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn' and method 'onViewClicked'");
        target.nextStepBtn = Utils.castView(view, R.id.next_step_btn, "field 'nextStepBtn'", Button.class);
        nextStepBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", ClearEditText.class);
        target.wxNameTv = Utils.findRequiredViewAsType(source, R.id.wx_name_tv, "field 'wxNameTv'", TextView.class);
        // back_iv is bound for its click only, so backIvView is the sole reference to it.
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
        BindPhoneActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleTv = null;
        target.nextStepBtn = null;
        target.phoneEdt = null;
        target.wxNameTv = null;

        nextStepBtnView.setOnClickListener(null);
        nextStepBtnView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
