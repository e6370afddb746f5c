/*
 * Wires CommonTempScopeActivity to its layout in ButterKnife style. The constructor looks up each
 * bound view by id and stores it in the activity's fields. It also attaches a debounced click
 * listener to the back button that calls onViewClicked. unbind reverses this, clearing each field
 * and the listener so the views are no longer referenced after the activity is done.
 */
package com.telravex.tempsteward.ui.helpcenter;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;

public class CommonTempScopeActivity_ViewBinding implements Unbinder {
    private CommonTempScopeActivity target;

    private View backView;

    public CommonTempScopeActivity_ViewBinding(CommonTempScopeActivity target) {
        // With no source view given, the lookups run against the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CommonTempScopeActivity_ViewBinding(final CommonTempScopeActivity target, View source) {
        this.target = target;

        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.ageRg = Utils.findRequiredViewAsType(source, R.id.age_rg, "field 'ageRg'", RadioGroup.class);
        target.oxterTv = Utils.findRequiredViewAsType(source, R.id.oxter_tv, "field 'oxterTv'", TextView.class);
        target.mouthTv = Utils.findRequiredViewAsType(source, R.id.mouth_tv, "field 'mouthTv'", TextView.class);
        target.earTv = Utils.findRequiredViewAsType(source, R.id.ear_tv, "field 'earTv'", TextView.class);
        target.rectumTv = Utils.findRequiredViewAsType(source, R.id.rectum, "field 'rectumTv'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CommonTempScopeActivity target = this.target;
        // A second unbind fails fast here, because the first call nulls target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleTv = null;
        target.ageRg = null;
        target.oxterTv = null;
        target.mouthTv = null;
        target.earTv = null;
        target.rectumTv = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
