/*
 * Shows the advice items of a report analysis in a vertical RecyclerView. onCreateView binds the
 * views and builds the adapter over mList. setSuggestionData later parses the analysis result's
 * advice array with Gson and replaces the contents of mList in place, so the adapter's existing
 * list reference sees the new items. setSuggestionData depends on onCreateView having already run,
 * because mAdapter is created there.
 */
package com.telravex.tempsteward.ui.report_analysis;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.adapter.AnalysisSuggestionAdapter;
import com.telravex.tempsteward.bean.AnalysisSuggestionBean;
import com.telravex.tempsteward.bean.ReportAnalysisDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class ReportAnalysisSuggestionFragment extends Fragment {

    private static final String TAG = "AnalysisSuggestion";

    @BindView(R.id.advice_rv)
    RecyclerView adviceRv;

    private AnalysisSuggestionAdapter mAdapter;

    Unbinder unbinder;

    private Context mContext;

    /**
     * The adapter receives this exact list instance, so the list must be cleared and refilled,
     * never reassigned, or the adapter keeps showing the old list.
     */
    private List<AnalysisSuggestionBean.AdviseArrayBean> mList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_analysis_suggestion, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getContext();
        initRecyclerView();
        return view;
    }

    public void setSuggestionData(ReportAnalysisDetailsBean reportAnalysisDetailsBean) {
        // The text form of getAdviseArray() is spliced into an object wrapper so that Gson can map
        // it onto AnalysisSuggestionBean; for example, an array text [ ... ] becomes
        // {"adviseArray":[ ... ]}.
        String adviseArrayString = "{\"adviseArray\":" + reportAnalysisDetailsBean.getResult().getData().getAdviseArray() + "}";
        AnalysisSuggestionBean suggestionBean = new Gson().fromJson(adviseArrayString, AnalysisSuggestionBean.class);
        // The old items are cleared first so that repeated calls replace the advice instead of
        // appending duplicates.
        mList.clear();
        mList.addAll(suggestionBean.getAdviseArray());
        mAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        adviceRv.setLayoutManager(layoutManager);
        mAdapter = new AnalysisSuggestionAdapter(mContext, mList);
        adviceRv.setAdapter(mAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound RecyclerView reference when the fragment's view is destroyed, while the
        // fragment itself may live on.
        unbinder.unbind();
    }
}
