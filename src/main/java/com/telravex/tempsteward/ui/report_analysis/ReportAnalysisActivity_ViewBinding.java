/*
 * Connects ReportAnalysisActivity to its layout. The constructor stores the title text, tab layout
 * and pager in the activity's fields and routes taps on img_back to target.onViewClicked();
 * unbind() undoes both steps. The one-argument constructor searches the window's decor view, so it
 * must run after the activity's content view is set. unbind() may run once; a second call throws
 * because target is already null.
 */
package com.telravex.tempsteward.ui.report_analysis;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;

/**
 * Binds ReportAnalysisActivity's view fields and sends clicks on 1 view to onViewClicked().
 */
public class ReportAnalysisActivity_ViewBinding implements Unbinder {
    private ReportAnalysisActivity target;

    /**
     * Kept only so unbind() can remove the click listener from the same view it was set on.
     */
    private View imgBackView;

    public ReportAnalysisActivity_ViewBinding(ReportAnalysisActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportAnalysisActivity_ViewBinding(final ReportAnalysisActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBackView = view;
        // DebouncingOnClickListener ignores further taps until its reset has been posted to the
        // main thread, so a quick double tap on back calls onViewClicked() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ReportAnalysisActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleTv = null;
        target.tablayout = null;
        target.viewPager = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
