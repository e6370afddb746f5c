/*
 * Wires InsurePolicyInfoActivity's annotated fields to views found under a source view. Clicks on
 * the bind button and the back icon go to onViewClicked through DebouncingOnClickListener, which
 * drops repeated taps that arrive too quickly. The click views are kept in fields so that unbind
 * can detach their listeners and clear every reference.
 */
package com.telravex.tempsteward.ui.insurepolicyinfo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.telravex.tempsteward.R;

public class InsurePolicyInfoActivity_ViewBinding implements Unbinder {
    private InsurePolicyInfoActivity target;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's layout can be
     * found.
     */
    public InsurePolicyInfoActivity_ViewBinding(InsurePolicyInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InsurePolicyInfoActivity_ViewBinding(InsurePolicyInfoActivity target, View source) {
        this.target = target;

        // Each findRequired call throws if the id is absent or the view has the wrong type, naming
        // the field in the message.
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.noBindLayout = Utils.findRequiredViewAsType(source, R.id.no_bind_layout, "field 'noBindLayout'", LinearLayout.class);
        target.insurePolicyRv = Utils.findRequiredViewAsType(source, R.id.insure_policy_rv, "field 'insurePolicyRv'", XRecyclerView.class);
        // bind_btn is both a field and a click source, so it is looked up once and then cast.
        View view = Utils.findRequiredView(source, R.id.bind_btn, "field 'bindBtn' and method 'onViewClicked'");
        target.bindBtn = Utils.castView(view, R.id.bind_btn, "field 'bindBtn'", Button.class);
        bindBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
        target.invalidateTv = Utils.findRequiredViewAsType(source, R.id.invalidate_tv, "field 'invalidateTv'", TextView.class);
        // back_iv has no field, only a click listener, so just the view reference is kept for
        // unbind.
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
        InsurePolicyInfoActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleTv = null;
        target.noBindLayout = null;
        target.insurePolicyRv = null;
        target.bindBtn = null;
        target.hintTv = null;
        target.emptyView = null;
        target.invalidateTv = null;

        bindBtnView.setOnClickListener(null);
        bindBtnView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
    }

    private View bindBtnView;
    private View backIvView;
}
