/*
 * ButterKnife binding for ReportAnalysisSuggestionFragment: the constructor finds advice_rv in the
 * inflated view and assigns it to the fragment's adviceRv field, and unbind clears that field.
 */
package com.telravex.tempsteward.ui.report_analysis;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;

public class ReportAnalysisSuggestionFragment_ViewBinding implements Unbinder {
  private ReportAnalysisSuggestionFragment target;

  public ReportAnalysisSuggestionFragment_ViewBinding(ReportAnalysisSuggestionFragment target,
      View source) {
    this.target = target;

    target.adviceRv = Utils.findRequiredViewAsType(source, R.id.advice_rv, "field 'adviceRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportAnalysisSuggestionFragment target = this.target;
    // Unbinding a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adviceRv = null;
  }
}
