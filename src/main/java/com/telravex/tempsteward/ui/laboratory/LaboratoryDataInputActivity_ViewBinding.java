/*
 * Finds LaboratoryDataInputActivity's views in a root view, copies them into the activity's fields
 * and gives six of them debounced click listeners that all call onViewClicked(View), so the
 * activity must branch on the view it receives. Each clickable view is also kept in a view7f
 * field; unbind nulls the activity fields, then detaches and drops those six views, and throws if
 * called again.
 */
package com.telravex.tempsteward.ui.laboratory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.widget.WrapLinearLayout;

public class LaboratoryDataInputActivity_ViewBinding implements Unbinder {
    private LaboratoryDataInputActivity target;

    /**
     * Six clickable views in the order they are bound: check_time_tv, save_btn,
     * analysis_report_btn, view_analysis_result_btn, add_miss_data_btn and back_iv; unbind walks
     * them in the same order.
     */
    private View checkTimeTvView;
    private View saveBtnView;
    private View analysisReportBtnView;
    private View viewAnalysisResultBtnView;
    private View addMissDataBtnView;
    private View backIvView;

    public LaboratoryDataInputActivity_ViewBinding(LaboratoryDataInputActivity target) {
        // The decor view is the lookup root, so this must run after setContentView or the first
        // required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public LaboratoryDataInputActivity_ViewBinding(final LaboratoryDataInputActivity target
            , View source) {
        this.target = target;

        View view;
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source
                , R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        // The description string names both the field and the method; findRequiredView puts it in
        // the exception it throws when check_time_tv is absent.
        view = Utils.findRequiredView(source, R.id.check_time_tv, "field 'checkTimeTv' and method 'onViewClicked'");
        target.checkTimeTv = Utils.castView(view, R.id.check_time_tv
                , "field 'checkTimeTv'", TextView.class);
        checkTimeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The id check_hospital_tv is read as an EditText; findRequiredViewAsType throws if the
        // layout has another type under that id.
        target.checkHospitalEdt = Utils.findRequiredViewAsType(source
                , R.id.check_hospital_tv, "field 'checkHospitalEdt'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source
                , R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.pictureLayout = Utils.findRequiredViewAsType(source
                , R.id.laboratory_picture_layout, "field 'pictureLayout'", WrapLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
        target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
        saveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.analysis_report_btn
                , "field 'analysisReportBtn' and method 'onViewClicked'");
        target.analysisReportBtn = Utils.castView(view, R.id.analysis_report_btn
                , "field 'analysisReportBtn'", Button.class);
        analysisReportBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_analysis_result_btn
                , "field 'viewAnalysisResultBtn' and method 'onViewClicked'");
        target.viewAnalysisResultBtn = Utils.castView(view, R.id.view_analysis_result_btn
                , "field 'viewAnalysisResultBtn'", Button.class);
        viewAnalysisResultBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_miss_data_btn
                , "field 'addMissDataBtn' and method 'onViewClicked'");
        target.addMissDataBtn = Utils.castView(view, R.id.add_miss_data_btn
                , "field 'addMissDataBtn'", Button.class);
        addMissDataBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.hintContentTv = Utils.findRequiredViewAsType(source
                , R.id.hint_content_tv, "field 'hintContentTv'", TextView.class);
        // back_iv is bound for clicks only; it has no activity field, so backIvView is the one
        // reference used to detach it later.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LaboratoryDataInputActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else means a repeated unbind fails at the check above
        // instead of nulling fields twice.
        this.target = null;

        target.toolbarTitleTv = null;
        target.checkTimeTv = null;
        target.checkHospitalEdt = null;
        target.recyclerView = null;
        target.pictureLayout = null;
        target.saveBtn = null;
        target.analysisReportBtn = null;
        target.viewAnalysisResultBtn = null;
        target.addMissDataBtn = null;
        target.hintContentTv = null;

        // Each listener captures target, so detaching it keeps the views from holding the activity
        // after unbind.
        checkTimeTvView.setOnClickListener(null);
        checkTimeTvView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        analysisReportBtnView.setOnClickListener(null);
        analysisReportBtnView = null;
        viewAnalysisResultBtnView.setOnClickListener(null);
        viewAnalysisResultBtnView = null;
        addMissDataBtnView.setOnClickListener(null);
        addMissDataBtnView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
