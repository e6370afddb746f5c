/*
 * Connects AllowanceActivity to its layout. The constructor fills three fields, a title, an
 * XRecyclerView list and an empty view, and makes the back icon forward debounced clicks to
 * onViewClicked. unbind, allowed once, sets those fields to null and removes the listener.
 */
package com.telravex.tempsteward.ui.allowance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.telravex.tempsteward.R;

/**
 * Binds AllowanceActivity's view fields and sends clicks on 1 view to onViewClicked().
 */
public class AllowanceActivity_ViewBinding implements Unbinder {
    private AllowanceActivity target;

    /**
     * Held only so unbind can clear the back icon's listener. The activity has no field for it.
     */
    private View backIvView;

    public AllowanceActivity_ViewBinding(AllowanceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AllowanceActivity_ViewBinding(final AllowanceActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.allowanceRv = Utils.findRequiredViewAsType(source, R.id.allowance_rv, "field 'allowanceRv'", XRecyclerView.class);
        // Cast to TextView, so empty_view in the layout must be a TextView or binding throws.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view, unlike AnalysisReportListActivity's binding, whose
                // onViewClicked takes no argument.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AllowanceActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleTv = null;
        target.allowanceRv = null;
        target.emptyView = null;

        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
