/*
 * Binds UseGuideActivity's title, ViewPager and description views by id, and makes back_iv call
 * the activity's onViewClicked through a debounced listener. Construction does all lookups at
 * once, and unbind nulls the three fields, detaches the listener and may run only once.
 */
package com.telravex.tempsteward.ui.helpcenter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;

public class UseGuideActivity_ViewBinding implements Unbinder {
    private UseGuideActivity target;

    private View backIvView;

    public UseGuideActivity_ViewBinding(UseGuideActivity target) {
        // Views are found under the decor view, so this works only after the activity's content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    public UseGuideActivity_ViewBinding(final UseGuideActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is missing or the
        // view has another type, rather than leaving a null field.
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.useGuideVp = Utils.findRequiredViewAsType(source, R.id.use_guide_vp, "field 'useGuideVp'", ViewPager.class);
        target.describeTv = Utils.findRequiredViewAsType(source, R.id.describe_tv, "field 'describeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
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
        UseGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleTv = null;
        target.useGuideVp = null;
        target.describeTv = null;

        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
