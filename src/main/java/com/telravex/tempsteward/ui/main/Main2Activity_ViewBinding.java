/*
 * Connects a Main2Activity to its layout. The constructor stores sixteen views in activity fields
 * and attaches debouncing click listeners to eight views. Each of those eight clicks calls
 * onViewClicked with the clicked view. Three of the clickable views are also activity fields, and
 * the other five are held only by this binding so unbind can detach them. unbind nulls every field
 * and listener and throws if it is called again.
 */
package com.telravex.tempsteward.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.widget.BatteryView;
import com.telravex.tempsteward.widget.TempLineView;
import com.telravex.tempsteward.widget.TempProgressView;

/**
 * Binds Main2Activity's view fields and sends clicks on 8 views to onViewClicked().
 */
public class Main2Activity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value means the bindings are already gone.
     */
    private Main2Activity target;

    /**
     * One reference per clickable view, kept only for removing its listener in unbind.
     */
    private View headerIvView;

    private View stopMonitorTvView;

    private View getAllowanceTvView;

    private View navIvView;

    private View questionIvView;

    private View symptomTvView;

    private View seeDoctorRecordTvView;

    private View intelligentMedicineTvView;

    public Main2Activity_ViewBinding(Main2Activity target) {
        // Searches from the window's decor view, so all these ids must be in the activity's
        // current content.
        this(target, target.getWindow().getDecorView());
    }

    public Main2Activity_ViewBinding(final Main2Activity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType both locates and type-checks the view, throwing
        // IllegalStateException with the quoted field name on a missing id or a wrong class.
        target.tempLineView = Utils.findRequiredViewAsType(source, R.id.tempLineView, "field 'tempLineView'", TempLineView.class);
        target.tempProgressView = Utils.findRequiredViewAsType(source, R.id.temp_progress_view, "field 'tempProgressView'", TempProgressView.class);
        view = Utils.findRequiredView(source, R.id.header_iv, "field 'childAccountIv' and method 'onViewClicked'");
        // A field name need not match its id: childAccountIv is filled from header_iv, and the
        // cast requires that view to be an ImageView.
        target.childAccountIv = Utils.castView(view, R.id.header_iv, "field 'childAccountIv'", ImageView.class);
        headerIvView = view;
        // The listener captures the final target parameter, not the field, so it keeps working
        // even after this.target is cleared until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.childAccountName = Utils.findRequiredViewAsType(source, R.id.child_account_name, "field 'childAccountName'", TextView.class);
        target.maxTempTimeTv = Utils.findRequiredViewAsType(source, R.id.max_temp_time_tv, "field 'maxTempTimeTv'", TextView.class);
        // The refresh layout is bound only as a field. Its pull-to-refresh callbacks are not wired
        // here.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.batteryPowerTv = Utils.findRequiredViewAsType(source, R.id.device_battery_power_tv, "field 'batteryPowerTv'", TextView.class);
        target.deviceConnectStateTv = Utils.findRequiredViewAsType(source, R.id.device_connect_state_tv, "field 'deviceConnectStateTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.stop_monitor_tv, "field 'stopMonitorIv' and method 'onViewClicked'");
        // stop_monitor_tv must be an ImageView for this cast to succeed, whatever its id suggests.
        target.stopMonitorIv = Utils.castView(view, R.id.stop_monitor_tv, "field 'stopMonitorIv'", ImageView.class);
        stopMonitorTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.get_allowance_tv, "field 'getAllowanceTv' and method 'onViewClicked'");
        target.getAllowanceTv = Utils.castView(view, R.id.get_allowance_tv, "field 'getAllowanceTv'", TextView.class);
        getAllowanceTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.maxTempTv = Utils.findRequiredViewAsType(source, R.id.max_temp_tv, "field 'maxTempTv'", TextView.class);
        target.batteryView = Utils.findRequiredViewAsType(source, R.id.batteryView, "field 'batteryView'", BatteryView.class);
        // tempStatusTv is read from connect_status_tv, which is another case where the field and
        // id names differ.
        target.tempStatusTv = Utils.findRequiredViewAsType(source, R.id.connect_status_tv, "field 'tempStatusTv'", TextView.class);
        target.connectWuIv = Utils.findRequiredViewAsType(source, R.id.connect_wu_iv, "field 'connectWuIv'", ImageView.class);
        target.connectYouIv = Utils.findRequiredViewAsType(source, R.id.connect_you_iv, "field 'connectYouIv'", ImageView.class);
        target.noConnectOvalIv = Utils.findRequiredViewAsType(source, R.id.no_connect_oval_iv, "field 'noConnectOvalIv'", ImageView.class);
        // From here on, five views get click listeners but no activity field: nav_iv, question_iv,
        // symptom_tv, see_doctor_record_tv and intelligent_medicine_tv.
        view = Utils.findRequiredView(source, R.id.nav_iv, "method 'onViewClicked'");
        navIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like nav_iv, question_iv is reachable only through the debounced click path.
        view = Utils.findRequiredView(source, R.id.question_iv, "method 'onViewClicked'");
        questionIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.symptom_tv, "method 'onViewClicked'");
        symptomTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.see_doctor_record_tv, "method 'onViewClicked'");
        seeDoctorRecordTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.intelligent_medicine_tv, "method 'onViewClicked'");
        intelligentMedicineTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Main2Activity target = this.target;
        // Calling unbind twice throws IllegalStateException rather than repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all sixteen view fields, so activity code that runs after unbind must tolerate
        // nulls here.
        target.tempLineView = null;
        target.tempProgressView = null;
        target.childAccountIv = null;
        target.childAccountName = null;
        target.maxTempTimeTv = null;
        target.refreshLayout = null;
        target.batteryPowerTv = null;
        target.deviceConnectStateTv = null;
        target.stopMonitorIv = null;
        target.getAllowanceTv = null;
        target.maxTempTv = null;
        target.batteryView = null;
        target.tempStatusTv = null;
        target.connectWuIv = null;
        target.connectYouIv = null;
        target.noConnectOvalIv = null;

        // Detaches all eight listeners. Each listener holds the activity, so this also removes the
        // views' path back to it.
        headerIvView.setOnClickListener(null);
        headerIvView = null;
        stopMonitorTvView.setOnClickListener(null);
        stopMonitorTvView = null;
        getAllowanceTvView.setOnClickListener(null);
        getAllowanceTvView = null;
        navIvView.setOnClickListener(null);
        navIvView = null;
        questionIvView.setOnClickListener(null);
        questionIvView = null;
        symptomTvView.setOnClickListener(null);
        symptomTvView = null;
        seeDoctorRecordTvView.setOnClickListener(null);
        seeDoctorRecordTvView = null;
        intelligentMedicineTvView.setOnClickListener(null);
        intelligentMedicineTvView = null;
    }
}
