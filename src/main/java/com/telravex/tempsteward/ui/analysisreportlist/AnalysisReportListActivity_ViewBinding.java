/*
 * Connects AnalysisReportListActivity to its layout. The constructor fills the title, the
 * laboratory record XRecyclerView and the empty TextView, and puts a debounced click listener on
 * the back icon. unbind, allowed once, sets those fields to null and removes the listener.
 */
package com.telravex.tempsteward.ui.analysisreportlist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.telravex.tempsteward.R;

/**
 * Binds AnalysisReportListActivity's view fields and sends clicks on 1 view to onViewClicked().
 */
public class AnalysisReportListActivity_ViewBinding implements Unbinder {
    private AnalysisReportListActivity target;

    /**
     * Kept only so unbind can clear the back icon's listener.
     */
    private View backIvView;

    public AnalysisReportListActivity_ViewBinding(AnalysisReportListActivity target) {
        // The decor view is the search root, so the activity's content must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public AnalysisReportListActivity_ViewBinding(final AnalysisReportListActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        // Cast to XRecyclerView, so a different view class under laboratory_record_rv fails at
        // bind time.
        target.laboratoryRecordRv = Utils.findRequiredViewAsType(source, R.id.laboratory_record_rv, "field 'laboratoryRecordRv'", XRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no argument here, since the back icon is its only click
                // source.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AnalysisReportListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null marks the binding used, so a later unbind fails the check above.
        this.target = null;

        target.toolbarTitleTv = null;
        target.laboratoryRecordRv = null;
        target.emptyView = null;

        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
