/*
 * Connects a HomePageFragment's views to its fields and click handler, then undoes that link
 * later. The constructor looks up each view by id in the given root view and stores typed
 * references on the fragment. It also attaches a debounced listener to eight clickable views, and
 * every one of them forwards to the fragment's single onViewClicked method, which must tell them
 * apart by the view passed in. The clickable views are also kept in this object's own fields so
 * that unbind can detach their listeners. Construction needs a fully inflated layout, and unbind
 * may succeed only once.
 */
package com.telravex.tempsteward.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private HomePageFragment target;

  /**
   * Each of the eight View fields holds a clickable view only so unbind can remove its listener;
   * the nav, intelligent medicine, laboratory and question views have no matching field on the
   * fragment.
   */
  private View headerIvView;

  private View getAllowanceTvView;

  private View stopMonitorTvView;

  private View seeDoctorRecordTvView;

  private View navIvView;

  private View intelligentMedicineTvView;

  private View laboratoryTvView;

  private View questionIvView;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.tempProgressView = Utils.findRequiredViewAsType(source, R.id.temp_progress_view, "field 'tempProgressView'", TempProgressView.class);
    // The header image is both a field and a click target, so it is found untyped first, then cast
    // for the fragment, and the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.header_iv, "field 'childAccountIv' and method 'onViewClicked'");
    target.childAccountIv = Utils.castView(view, R.id.header_iv, "field 'childAccountIv'", ImageView.class);
    headerIvView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so onViewClicked has to
        // branch on that view's id.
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
    // Only a click target with no fragment field, so it needs no cast; the same holds for the
    // three lookups that follow.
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
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // Checking before anything is cleared makes a second unbind fail with this message instead of
    // hitting the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any later unbind on this object takes the throwing branch above.
    this.target = null;

    // Dropping the fragment's view references lets the view tree be freed while the fragment
    // object still exists.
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

    // Removing each listener drops the anonymous class's hold on target, so a view that is still
    // alive cannot keep the fragment reachable; the order of these pairs does not matter.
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
