/*
 * Binds ReportAnalysisDetailsFragment's two RecyclerView fields. The constructor looks up each
 * view by id in the inflated layout and assigns it to the fragment. unbind nulls those fields and
 * drops the target, so the fragment must not use them afterwards.
 */
package com.telravex.tempsteward.ui.report_analysis;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;

public class ReportAnalysisDetailsFragment_ViewBinding implements Unbinder {
  private ReportAnalysisDetailsFragment target;

  public ReportAnalysisDetailsFragment_ViewBinding(ReportAnalysisDetailsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another type. The quoted field
    // name appears in that error.
    target.reportDetailsRv = Utils.findRequiredViewAsType(source, R.id.report_details_rv, "field 'reportDetailsRv'", RecyclerView.class);
    target.laboratoryIndexRv = Utils.findRequiredViewAsType(source, R.id.laboratory_index_rv, "field 'laboratoryIndexRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportAnalysisDetailsFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportDetailsRv = null;
    target.laboratoryIndexRv = null;
  }
}
