/*
 * Binds CommonQuestionActivity's toolbar title field and routes back_iv clicks to its
 * onViewClicked, which takes no argument. unbind reverses this once: it clears the field, detaches
 * the listener and throws if the bindings were already released.
 */
package com.telravex.tempsteward.ui.helpcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;

public class CommonQuestionActivity_ViewBinding implements Unbinder {
    private CommonQuestionActivity target;

    private View backIvView;

    public CommonQuestionActivity_ViewBinding(CommonQuestionActivity target) {
        // Needs setContentView to have run first, since lookups start at the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CommonQuestionActivity_ViewBinding(final CommonQuestionActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        // Kept only so unbind can remove the listener, because back_iv has no field on the
        // activity.
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CommonQuestionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleTv = null;

        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
