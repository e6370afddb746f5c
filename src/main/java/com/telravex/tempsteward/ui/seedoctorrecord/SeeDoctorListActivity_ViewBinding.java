/*
 * Connects SeeDoctorListActivity to its layout. The constructor fills the title text, the record
 * list and the empty-state text fields. Taps on back_iv and add_see_doctor_record_btn go to one
 * target.onViewClicked(View), which must tell them apart by the view it receives. unbind() clears
 * the fields, detaches both listeners and nulls target, so a second unbind() throws. The
 * one-argument constructor binds against the window's decor view and needs setContentView() to
 * have run first.
 */
package com.telravex.tempsteward.ui.seedoctorrecord;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.telravex.tempsteward.R;

/**
 * Binds SeeDoctorListActivity's view fields and sends clicks on 2 views to onViewClicked().
 */
public class SeeDoctorListActivity_ViewBinding implements Unbinder {
    private SeeDoctorListActivity target;

    /**
     * Held, like addSeeDoctorRecordBtnView, only so that unbind() can remove the listener it set;
     * neither view is stored in the activity.
     */
    private View backIvView;

    private View addSeeDoctorRecordBtnView;

    public SeeDoctorListActivity_ViewBinding(SeeDoctorListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SeeDoctorListActivity_ViewBinding(final SeeDoctorListActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.seeDoctorRecordRv = Utils.findRequiredViewAsType(source, R.id.see_doctor_record_rv, "field 'seeDoctorRecordRv'", XRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, which lets the shared onViewClicked branch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_see_doctor_record_btn, "method 'onViewClicked'");
        addSeeDoctorRecordBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SeeDoctorListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleTv = null;
        target.seeDoctorRecordRv = null;
        target.emptyView = null;

        backIvView.setOnClickListener(null);
        backIvView = null;
        addSeeDoctorRecordBtnView.setOnClickListener(null);
        addSeeDoctorRecordBtnView = null;
    }
}
