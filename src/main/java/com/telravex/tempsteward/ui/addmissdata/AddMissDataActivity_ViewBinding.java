/*
 * Connects AddMissDataActivity to its layout. The constructor looks up each required view by id,
 * stores seven in the activity's fields, and gives five views a debouncing click listener that
 * forwards to onViewClicked. unbind reverses this: it sets the activity fields to null, removes
 * the listeners and drops its own view references. It may run only once. The layout must already
 * be set on the activity when the one-argument constructor runs.
 */
package com.telravex.tempsteward.ui.addmissdata;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;

/**
 * Binds AddMissDataActivity's view fields and sends clicks on 5 views to onViewClicked().
 */
public class AddMissDataActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private AddMissDataActivity target;

    /**
     * Each clickable view is kept only so unbind can clear its listener. Four of the five have no
     * field in the activity.
     */
    private View indexNameLayoutView;

    private View checkNameLayoutView;

    private View continueAddTvView;

    private View okBtnView;

    private View closeIvView;

    public AddMissDataActivity_ViewBinding(AddMissDataActivity target) {
        // Uses the decor view as the root, so ids are searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public AddMissDataActivity_ViewBinding(final AddMissDataActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws IllegalStateException, naming the field, when the id is
        // missing or the view has another type. A layout change therefore fails at bind time, not
        // later.
        target.titleCheckNameTv = Utils.findRequiredViewAsType(source, R.id.title_check_name_tv, "field 'titleCheckNameTv'", TextView.class);
        target.checkNameTv = Utils.findRequiredViewAsType(source, R.id.check_name_tv, "field 'checkNameTv'", TextView.class);
        // This view is both a field and a click source. It is found once as a plain View, then
        // cast for the field, and the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.index_name_layout, "field 'indexNameLayout' and method 'onViewClicked'");
        target.indexNameLayout = Utils.castView(view, R.id.index_name_layout, "field 'indexNameLayout'", RelativeLayout.class);
        indexNameLayoutView = view;
        // The debouncing listener ignores a click that comes before the previous click's debounce
        // is reset on the main thread, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so onViewClicked tells its five sources apart by
                // id.
                target.onViewClicked(p0);
            }
        });
        // The field's name differs from its id, check_item_tv. Searching the layout by the field
        // name will not find it.
        target.indexNameTv = Utils.findRequiredViewAsType(source, R.id.check_item_tv, "field 'indexNameTv'", TextView.class);
        target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
        target.valueEdt = Utils.findRequiredViewAsType(source, R.id.value_edt, "field 'valueEdt'", EditText.class);
        target.rangeTv = Utils.findRequiredViewAsType(source, R.id.range_tv, "field 'rangeTv'", TextView.class);
        // Bound only for its click, so it is looked up as a plain View with no cast and no field.
        view = Utils.findRequiredView(source, R.id.check_name_layout, "method 'onViewClicked'");
        checkNameLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.continue_add_tv, "method 'onViewClicked'");
        continueAddTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onViewClicked'");
        okBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
        closeIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddMissDataActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest, so a failure below still leaves the binding marked as used.
        this.target = null;

        target.titleCheckNameTv = null;
        target.checkNameTv = null;
        target.indexNameLayout = null;
        target.indexNameTv = null;
        target.unitTv = null;
        target.valueEdt = null;
        target.rangeTv = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        indexNameLayoutView.setOnClickListener(null);
        indexNameLayoutView = null;
        checkNameLayoutView.setOnClickListener(null);
        checkNameLayoutView = null;
        continueAddTvView.setOnClickListener(null);
        continueAddTvView = null;
        okBtnView.setOnClickListener(null);
        okBtnView = null;
        closeIvView.setOnClickListener(null);
        closeIvView = null;
    }
}
