/*
 * Binds FamilyMemberActivity's title text and SwipeMenuListView by id, and attaches debounced
 * click listeners to back_iv and add_member_btn that both call onViewClicked with the clicked
 * view. Neither clicked view has an activity field, so each is kept here only so unbind can detach
 * its listener. unbind clears the two fields and both listeners, and throws on a repeat call.
 */
package com.telravex.tempsteward.ui.familymember;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.widget.swipmenulistview.SwipeMenuListView;

public class FamilyMemberActivity_ViewBinding implements Unbinder {
    private FamilyMemberActivity target;

    private View backIvView;
    private View addMemberBtnView;

    public FamilyMemberActivity_ViewBinding(FamilyMemberActivity target) {
        // Uses the decor view as the search root, so the layout must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    public FamilyMemberActivity_ViewBinding(final FamilyMemberActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.familyMemberRv = Utils.findRequiredViewAsType(source, R.id.family_member_rv, "field 'familyMemberRv'", SwipeMenuListView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes v because back_iv and add_member_btn share this handler.
                target.onViewClicked(v);
            }
        });
        // No field is bound for add_member_btn, only its listener, so addMemberBtnView exists only for
        // unbind to detach it.
        view = Utils.findRequiredView(source, R.id.add_member_btn, "method 'onViewClicked'");
        addMemberBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FamilyMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns any second unbind into an IllegalStateException rather than a
        // null dereference on the cleared view fields.
        this.target = null;

        target.toolbarTitleTv = null;
        target.familyMemberRv = null;

        backIvView.setOnClickListener(null);
        backIvView = null;
        addMemberBtnView.setOnClickListener(null);
        addMemberBtnView = null;
    }
}
