/*
 * Looks up the activity's radio group and view pager in its window and stores them in its fields.
 * No click listeners are attached, so unbind only nulls the two fields and throws if it is called
 * a second time.
 */
package com.telravex.tempsteward.ui.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;

/**
 * Binds MainActivity's view fields.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if either id is missing or the view has the wrong class.
        target.mainRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_radioGroup, "field 'mainRadioGroup'", RadioGroup.class);
        target.mainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainRadioGroup = null;
        target.mainViewpager = null;
    }
}
