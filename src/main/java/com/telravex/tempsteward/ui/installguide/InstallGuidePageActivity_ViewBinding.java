/*
 * Looks up the guide pager and the enter button in a root view, stores them in
 * InstallGuidePageActivity's fields and routes button clicks to onViewClicked(); unbind undoes all
 * of it. Construct it after the layout exists and call unbind once, since a second call throws.
 */
package com.telravex.tempsteward.ui.installguide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;

public class InstallGuidePageActivity_ViewBinding implements Unbinder {
    private InstallGuidePageActivity target;

    /**
     * Held only so unbind can remove the click listener set on into_app_btn.
     */
    private View intoAppBtnView;

    public InstallGuidePageActivity_ViewBinding(InstallGuidePageActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public InstallGuidePageActivity_ViewBinding(final InstallGuidePageActivity target, View source) {
        this.target = target;

        View view;
        target.guidePageVp = Utils.findRequiredViewAsType(source, R.id.guide_page_vp, "field 'guidePageVp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.into_app_btn, "field 'intoAppBtn' and method 'onViewClicked'");
        target.intoAppBtn = Utils.castView(view, R.id.into_app_btn, "field 'intoAppBtn'", Button.class);
        intoAppBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        InstallGuidePageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guidePageVp = null;
        target.intoAppBtn = null;

        intoAppBtnView.setOnClickListener(null);
        intoAppBtnView = null;
    }
}
