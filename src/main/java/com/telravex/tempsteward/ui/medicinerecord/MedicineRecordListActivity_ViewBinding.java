/*
 * Connects a MedicineRecordListActivity to its layout. The constructor stores three views, a
 * title, a record list and an empty-state text, in activity fields. It attaches debouncing click
 * listeners to the back icon and the add button, and both call onViewClicked with the clicked
 * view. unbind nulls the three fields, removes both listeners and throws on a repeated call.
 */
package com.telravex.tempsteward.ui.medicinerecord;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.telravex.tempsteward.R;

/**
 * Binds MedicineRecordListActivity's view fields and sends clicks on 2 views to onViewClicked().
 */
public class MedicineRecordListActivity_ViewBinding implements Unbinder {
    private MedicineRecordListActivity target;

    private View backIvView;

    private View addMedicineRecordBtnView;

    public MedicineRecordListActivity_ViewBinding(MedicineRecordListActivity target) {
        // Uses the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MedicineRecordListActivity_ViewBinding(final MedicineRecordListActivity target, View source) {
        this.target = target;

        View view;
        // Fails with IllegalStateException at bind time if any of these three ids is missing or
        // has the wrong type.
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.medicineRecordRv = Utils.findRequiredViewAsType(source, R.id.medicine_record_rv, "field 'medicineRecordRv'", XRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
        // back_iv and add_medicine_record_btn have no activity fields. backIvView and
        // addMedicineRecordBtnView are the only references kept, and they are used by unbind.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        // Rapid repeat taps are dropped by the debouncing listener, so one tap on the add button
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_medicine_record_btn, "method 'onViewClicked'");
        addMedicineRecordBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MedicineRecordListActivity target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleTv = null;
        target.medicineRecordRv = null;
        target.emptyView = null;

        // Clearing the listeners drops the captured activity reference from both views.
        backIvView.setOnClickListener(null);
        backIvView = null;
        addMedicineRecordBtnView.setOnClickListener(null);
        addMedicineRecordBtnView = null;
    }
}
