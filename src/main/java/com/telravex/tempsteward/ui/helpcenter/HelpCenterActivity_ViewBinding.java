/*
 * Connects HelpCenterActivity to its layout in ButterKnife style. The constructor finds the title
 * text and the five ItemGroup rows by id and writes them into the activity's fields. It then puts
 * a debounced click listener on the back button that passes the clicked view on to onViewClicked.
 * unbind clears those fields and removes the listener.
 */
package com.telravex.tempsteward.ui.helpcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.widget.ItemGroup;

public class HelpCenterActivity_ViewBinding implements Unbinder {
    private HelpCenterActivity target;

    private View backIvView;

    public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
        // Uses the window's decor view as the lookup root, so the layout must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.newUserGuideIg = Utils.findRequiredViewAsType(source, R.id.new_user_guide_ig, "field 'newUserGuideIg'", ItemGroup.class);
        target.useGuideIg = Utils.findRequiredViewAsType(source, R.id.use_guide_ig, "field 'useGuideIg'", ItemGroup.class);
        target.commonQuestionIg = Utils.findRequiredViewAsType(source, R.id.common_question_ig, "field 'commonQuestionIg'", ItemGroup.class);
        target.commonTempScopeIg = Utils.findRequiredViewAsType(source, R.id.common_temp_scope_ig, "field 'commonTempScopeIg'", ItemGroup.class);
        target.customerServiceIg = Utils.findRequiredViewAsType(source, R.id.customer_service_ig, "field 'customerServiceIg'", ItemGroup.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed along because onViewClicked switches on its id.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HelpCenterActivity target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleTv = null;
        target.newUserGuideIg = null;
        target.useGuideIg = null;
        target.commonQuestionIg = null;
        target.commonTempScopeIg = null;
        target.customerServiceIg = null;

        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
