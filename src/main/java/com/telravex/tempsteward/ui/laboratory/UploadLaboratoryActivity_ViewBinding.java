/*
 * Binds UploadLaboratoryActivity's toolbar title from a root view and sends debounced clicks on
 * back_iv and pz_layout to the one onViewClicked(View), which receives the clicked view to tell
 * them apart; unbind undoes this and throws if called twice.
 */
package com.telravex.tempsteward.ui.laboratory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;

public class UploadLaboratoryActivity_ViewBinding implements Unbinder {
    private UploadLaboratoryActivity target;

    private View backIvView;
    private View pzLayoutView;

    public UploadLaboratoryActivity_ViewBinding(UploadLaboratoryActivity target) {
        // The window's decor view is the lookup root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public UploadLaboratoryActivity_ViewBinding(final UploadLaboratoryActivity target
            , View source) {
        this.target = target;

        View view;
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source
                , R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        // Neither clickable view has an activity field; they are held only in backIvView and
        // pzLayoutView so unbind can find them.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pz_layout, "method 'onViewClicked'");
        pzLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        UploadLaboratoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleTv = null;

        // Detaching the listeners removes the reference from these views to the activity that each
        // listener holds through its captured target.
        backIvView.setOnClickListener(null);
        backIvView = null;
        pzLayoutView.setOnClickListener(null);
        pzLayoutView = null;
    }
}
