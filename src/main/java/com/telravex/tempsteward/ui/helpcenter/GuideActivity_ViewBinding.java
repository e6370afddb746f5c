/*
 * Fills GuideActivity's viewPager and dotLayout fields from the layout by id and clears them again
 * on unbind. No listeners are set, so unbind has nothing to detach, and the class keeps no view
 * references of its own.
 */
package com.telravex.tempsteward.ui.helpcenter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dot_layout, "field 'dotLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        // Only the first unbind passes; later calls throw because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.dotLayout = null;
    }
}
