/*
 * Construction performs every lookup and listener setup at once, and unbind undoes it. The pair
 * must run in that order, and unbind only once, after which target is null. toolbar_back_ll is
 * kept in toolbarBackLlView solely so unbind can remove its listener.
 */
package com.telravex.tempsteward.ui.claim;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.telravex.tempsteward.R;

/**
 * Binds ClaimListActivity's title, list and empty-state views, plus the toolbar_back_ll click.
 */
public class ClaimListActivity_ViewBinding implements Unbinder {
    private ClaimListActivity target;

    private View toolbarBackLlView;

    public ClaimListActivity_ViewBinding(ClaimListActivity target) {
        // Resolves views from the window's decor view, which holds the layout only after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public ClaimListActivity_ViewBinding(final ClaimListActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.claimRv = Utils.findRequiredViewAsType(source, R.id.claim_rv, "field 'claimRv'", XRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_back_ll, "method 'onViewClicked'");
        toolbarBackLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no view argument, since this is the only click bound here.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ClaimListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind hit the guard above.
        this.target = null;

        target.toolbarTitleTv = null;
        target.claimRv = null;
        target.emptyView = null;

        toolbarBackLlView.setOnClickListener(null);
        toolbarBackLlView = null;
    }
}
