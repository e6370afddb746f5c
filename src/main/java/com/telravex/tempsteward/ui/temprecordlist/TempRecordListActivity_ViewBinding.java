/*
 * Connects TempRecordListActivity to its layout. The constructor stores the record list, the
 * empty-state text and the title text in the activity's fields, and sends taps on back_iv to the
 * no-argument target.onViewClicked(). unbind() nulls those fields, removes the listener and clears
 * target, so a second call throws. The one-argument constructor binds against the decor view and
 * needs the content view set first.
 */
package com.telravex.tempsteward.ui.temprecordlist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.telravex.tempsteward.R;

/**
 * Binds TempRecordListActivity's view fields and sends clicks on 1 view to onViewClicked().
 */
public class TempRecordListActivity_ViewBinding implements Unbinder {
    private TempRecordListActivity target;

    private View backIvView;

    public TempRecordListActivity_ViewBinding(TempRecordListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TempRecordListActivity_ViewBinding(final TempRecordListActivity target, View source) {
        this.target = target;

        View view;
        // The field reportRv takes the view whose id is symptom_rv; findRequiredViewAsType throws
        // if that view is missing or is not an XRecyclerView.
        target.reportRv = Utils.findRequiredViewAsType(source, R.id.symptom_rv, "field 'reportRv'", XRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // No view is passed, because back_iv is the only click bound here.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TempRecordListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reportRv = null;
        target.emptyView = null;
        target.toolbarTitleTv = null;

        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
