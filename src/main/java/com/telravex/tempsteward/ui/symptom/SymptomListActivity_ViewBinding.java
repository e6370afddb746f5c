/*
 * Connects SymptomListActivity to its layout. The constructor fills the title text, the symptom
 * list and the empty-state text fields. Taps on back_iv and add_symptom_btn both reach
 * target.onViewClicked(View), which receives the tapped view and must branch on it. unbind() nulls
 * the fields, detaches both listeners and then clears target, so calling it twice throws. The
 * one-argument constructor searches the window's decor view and so needs setContentView() to have
 * run.
 */
package com.telravex.tempsteward.ui.symptom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.telravex.tempsteward.R;

/**
 * Binds SymptomListActivity's view fields and sends clicks on 2 views to onViewClicked().
 */
public class SymptomListActivity_ViewBinding implements Unbinder {
    private SymptomListActivity target;

    /**
     * Kept with addSymptomBtnView only so unbind() can detach the listeners; these views have no
     * fields in the activity.
     */
    private View backIvView;

    private View addSymptomBtnView;

    public SymptomListActivity_ViewBinding(SymptomListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SymptomListActivity_ViewBinding(final SymptomListActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.symptomRv = Utils.findRequiredViewAsType(source, R.id.symptom_rv, "field 'symptomRv'", XRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on so the one handler can tell back from add by its
                // id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_symptom_btn, "method 'onViewClicked'");
        addSymptomBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SymptomListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleTv = null;
        target.symptomRv = null;
        target.emptyView = null;

        backIvView.setOnClickListener(null);
        backIvView = null;
        addSymptomBtnView.setOnClickListener(null);
        addSymptomBtnView = null;
    }
}
