/*
 * Connects an ApplyClaimActivity to its layout. The constructor looks up six views by resource id
 * and stores them in the activity's fields. It then attaches listeners to three more views so that
 * a click calls the activity's onViewClicked with the clicked view. unbind reverses this: it nulls
 * the activity's fields and detaches the three listeners, and it may run only once per binding.
 */
package com.telravex.tempsteward.ui.applyclaim;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.widget.PhotoGridView;

/**
 * Binds ApplyClaimActivity's view fields and sends clicks on 3 views to onViewClicked().
 */
public class ApplyClaimActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null and checks it to detect a
     * second call.
     */
    private ApplyClaimActivity target;

    /**
     * Kept only so unbind can remove this view's listener, because the activity has no field for
     * it.
     */
    private View backIvView;

    private View saveBtnView;

    private View takePhotoSampleTvView;

    public ApplyClaimActivity_ViewBinding(ApplyClaimActivity target) {
        // Searches the whole window through its decor view, so every id below must already be in
        // the activity's content when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyClaimActivity_ViewBinding(final ApplyClaimActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the quoted field if the id is absent or
        // the view is not of the given class, so a layout that drops or retypes a view fails here
        // at bind time.
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", PhotoGridView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.diagnoseResultEdt = Utils.findRequiredViewAsType(source, R.id.diagnose_result_edt, "field 'diagnoseResultEdt'", EditText.class);
        target.commonDiseaseLayout = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'commonDiseaseLayout'", FlexboxLayout.class);
        target.takePhotoNumTv = Utils.findRequiredViewAsType(source, R.id.take_photo_num_tv, "field 'takePhotoNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        // The debouncing listener ignores clicks that follow one another in quick succession.
        // onViewClicked receives the clicked view, which is the only thing that distinguishes the
        // three sources.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
        saveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.take_photo_sample_tv, "method 'onViewClicked'");
        takePhotoSampleTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyClaimActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleTv = null;
        target.gridView = null;
        target.timeTv = null;
        target.diagnoseResultEdt = null;
        target.commonDiseaseLayout = null;
        target.takePhotoNumTv = null;

        // Removing the listeners releases the anonymous listeners, each of which holds the
        // activity, so these views stop referencing it.
        backIvView.setOnClickListener(null);
        backIvView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        takePhotoSampleTvView.setOnClickListener(null);
        takePhotoSampleTvView = null;
    }
}
