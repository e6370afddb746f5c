/*
 * Finds the home fragment's views in an inflated layout, stores them in the fragment's fields, and
 * sends clicks on eight views to the fragment's single onViewClicked method through debouncing
 * listeners. The constructor does all lookup and wiring in one pass. The eight View fields keep
 * the clickable views so that unbind can detach their listeners later. unbind may run only once
 * per binding: it clears target first, so a second call throws, and it then nulls every fragment
 * field and listener so that the fragment and the views stop referencing each other.
 */
package com.telravex.tempsteward.ui.home;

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

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; it is null after unbind, and that is how a repeated unbind
   * is detected.
   */
  private HomeFragment target;

  /**
   * Each of these View fields holds one clickable view only so unbind can remove its listener;
   * four of them (nav, intelligent medicine, laboratory, question) have no matching fragment
   * field.
   */
  private View headerIvView;

  private View getAllowanceTvView;

  private View stopMonitorTvView;

  private View seeDoctorRecordTvView;

  private View navIvView;

  private View intelligentMedicineTvView;

  private View laboratoryTvView;

  private View questionIvView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, failing if the id is absent or the
    // view has another type; the quoted text names the field in that failure message.
    target.tempProgressView = Utils.findRequiredViewAsType(source, R.id.temp_progress_view, "field 'tempProgressView'", TempProgressView.class);
    // A view that fills a field and also takes clicks is looked up once as a plain View and then
    // cast, so the same reference serves the field, the listener and unbind.
    view = Utils.findRequiredView(source, R.id.header_iv, "field 'childAccountIv' and method 'onViewClicked'");
    target.childAccountIv = Utils.castView(view, R.id.header_iv, "field 'childAccountIv'", ImageView.class);
    headerIvView = view;
    // DebouncingOnClickListener drops a click that lands before the previous one has been handled,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler, so the fragment must tell them apart by
        // the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.batteryView = Utils.findRequiredViewAsType(source, R.id.batteryView, "field 'batteryView'", BatteryView.class);
    target.batteryPowerTv = Utils.findRequiredViewAsType(source, R.id.device_battery_power_tv, "field 'batteryPowerTv'", TextView.class);
    target.deviceConnectStateTv = Utils.findRequiredViewAsType(source, R.id.device_connect_state_tv, "field 'deviceConnectStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_allowance_tv, "field 'getAllowanceTv' and method 'onViewClicked'");
    target.getAllowanceTv = Utils.castView(view, R.id.get_allowance_tv, "field 'getAllowanceTv'", TextView.class);
    getAllowanceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.tempStatusTv = Utils.findRequiredViewAsType(source, R.id.connect_status_tv, "field 'tempStatusTv'", TextView.class);
    target.noConnectOvalIv = Utils.findRequiredViewAsType(source, R.id.no_connect_oval_iv, "field 'noConnectOvalIv'", ImageView.class);
    target.connectWuIv = Utils.findRequiredViewAsType(source, R.id.connect_wu_iv, "field 'connectWuIv'", ImageView.class);
    target.connectYouIv = Utils.findRequiredViewAsType(source, R.id.connect_you_iv, "field 'connectYouIv'", ImageView.class);
    target.childAccountName = Utils.findRequiredViewAsType(source, R.id.child_account_name, "field 'childAccountName'", TextView.class);
    target.tempLineView = Utils.findRequiredViewAsType(source, R.id.tempLineView, "field 'tempLineView'", TempLineView.class);
    // castView fails at bind time unless the view with id stop_monitor_tv is an ImageView, because
    // the fragment field has that type.
    view = Utils.findRequiredView(source, R.id.stop_monitor_tv, "field 'stopMonitorIv' and method 'onViewClicked'");
    target.stopMonitorIv = Utils.castView(view, R.id.stop_monitor_tv, "field 'stopMonitorIv'", ImageView.class);
    stopMonitorTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.maxTempTv = Utils.findRequiredViewAsType(source, R.id.max_temp_tv, "field 'maxTempTv'", TextView.class);
    target.maxTempTimeTv = Utils.findRequiredViewAsType(source, R.id.max_temp_time_tv, "field 'maxTempTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.see_doctor_record_tv, "field 'seeDoctorRecordTv' and method 'onViewClicked'");
    target.seeDoctorRecordTv = Utils.castView(view, R.id.see_doctor_record_tv, "field 'seeDoctorRecordTv'", TextView.class);
    seeDoctorRecordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound here; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.nav_iv, "method 'onViewClicked'");
    navIvView = view;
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
    view = Utils.findRequiredView(source, R.id.laboratory_tv, "method 'onViewClicked'");
    laboratoryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_iv, "method 'onViewClicked'");
    questionIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing twice is a caller error, so it fails loudly instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest, so any later unbind call hits the check above even if
    // this one stops partway.
    this.target = null;

    target.tempProgressView = null;
    target.childAccountIv = null;
    target.batteryView = null;
    target.batteryPowerTv = null;
    target.deviceConnectStateTv = null;
    target.getAllowanceTv = null;
    target.refreshLayout = null;
    target.tempStatusTv = null;
    target.noConnectOvalIv = null;
    target.connectWuIv = null;
    target.connectYouIv = null;
    target.childAccountName = null;
    target.tempLineView = null;
    target.stopMonitorIv = null;
    target.maxTempTv = null;
    target.maxTempTimeTv = null;
    target.seeDoctorRecordTv = null;

    // The anonymous listeners capture target, so removing them drops each view's reference to the
    // fragment; these fields are non-null here because the constructor always assigns them.
    headerIvView.setOnClickListener(null);
    headerIvView = null;
    getAllowanceTvView.setOnClickListener(null);
    getAllowanceTvView = null;
    stopMonitorTvView.setOnClickListener(null);
    stopMonitorTvView = null;
    seeDoctorRecordTvView.setOnClickListener(null);
    seeDoctorRecordTvView = null;
    navIvView.setOnClickListener(null);
    navIvView = null;
    intelligentMedicineTvView.setOnClickListener(null);
    intelligentMedicineTvView = null;
    laboratoryTvView.setOnClickListener(null);
    laboratoryTvView = null;
    questionIvView.setOnClickListener(null);
    questionIvView = null;
  }
}
