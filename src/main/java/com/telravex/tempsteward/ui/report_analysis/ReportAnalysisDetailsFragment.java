/*
 * Details tab of the report analysis, with two RecyclerViews. One is a three-column grid of
 * abnormal indexes, each paired with its template name. The other is a vertical list of report
 * templates. onCreateView binds the views and creates both adapters. setAnalysisData then refills
 * the adapters' backing lists in place and notifies them, so it needs onCreateView to have run
 * first. The lists are never reassigned, because each adapter keeps the instance it was given.
 */
package com.telravex.tempsteward.ui.report_analysis;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.adapter.ExceptionIndexAdapter;
import com.telravex.tempsteward.adapter.LaboratoryIndexAdapter;
import com.telravex.tempsteward.bean.ExceptionIndexBean;
import com.telravex.tempsteward.bean.ReportAnalysisDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class ReportAnalysisDetailsFragment extends Fragment {
    private static final String TAG = "ReportAnalysisDetails";
    @BindView(R.id.report_details_rv)
    RecyclerView reportDetailsRv;
    @BindView(R.id.laboratory_index_rv)
    RecyclerView laboratoryIndexRv;

    private ExceptionIndexAdapter exceptionIndexAdapter;
    private LaboratoryIndexAdapter laboratoryIndexAdapter;
    /**
     * Backing list of the grid adapter. It holds one entry per template/index-name pair, rebuilt
     * by setAnalysisData.
     */
    private List<ExceptionIndexBean> exceptionIndexBeanList = new ArrayList<>();
    /**
     * Backing list of the laboratory list adapter. It holds the report's template list as
     * delivered.
     */
    private List<ReportAnalysisDetailsBean.ResultBean.DataBean.TemplateListBean> reportAnalysisDetailsBeanList = new ArrayList<>();

    private Context mContext;
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_analysis_details,container,false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getContext();
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so the view fields are nulled once the view is gone.
        unbinder.unbind();
    }

    private void initRecyclerView() {

        // Three columns. canScrollVertically returns false, so the grid never scrolls on its own
        // and shows all its rows.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        reportDetailsRv.setLayoutManager(layoutManager);
        exceptionIndexAdapter = new ExceptionIndexAdapter(mContext,exceptionIndexBeanList);
        reportDetailsRv.setAdapter(exceptionIndexAdapter);

        laboratoryIndexRv.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        laboratoryIndexAdapter = new LaboratoryIndexAdapter(mContext,reportAnalysisDetailsBeanList);
        laboratoryIndexRv.setAdapter(laboratoryIndexAdapter);
        
    }



    public void setAnalysisData(ReportAnalysisDetailsBean reportAnalysisDetailsBean) {
        ReportAnalysisDetailsBean.ResultBean.DataBean data = reportAnalysisDetailsBean.getResult().getData();
        // clear and addAll keep the same list instance the adapter was built with, so
        // notifyDataSetChanged sees the new items.
        reportAnalysisDetailsBeanList.clear();
        reportAnalysisDetailsBeanList.addAll(data.getTemplateList());
        laboratoryIndexAdapter.notifyDataSetChanged();

        String adviseArray = "{\"adviseArray\":"+ data.getAdviseArray() + "}";
        Log.i(TAG, "adviseArray : "+adviseArray);

        exceptionIndexBeanList.clear();
        List<ReportAnalysisDetailsBean.ResultBean.DataBean.CheckedOverviewBean> checkedOverview = data.getCheckedOverview();
        // Flattens the grouped overview into one grid entry per index name, repeating the template
        // name. For example, template A with indexes x and y plus template B with z gives three
        // entries: (A,x), (A,y), (B,z).
        for (ReportAnalysisDetailsBean.ResultBean.DataBean.CheckedOverviewBean checkedOverviewBean : checkedOverview) {
            String templateName = checkedOverviewBean.getTemplateName();
            List<ReportAnalysisDetailsBean.ResultBean.DataBean.CheckedOverviewBean.IndexNamesBean> indexNames = checkedOverviewBean.getIndexNames();
            for (ReportAnalysisDetailsBean.ResultBean.DataBean.CheckedOverviewBean.IndexNamesBean indexNamesBean : indexNames) {
                ExceptionIndexBean exceptionIndexBean = new ExceptionIndexBean();
                exceptionIndexBean.setTemplateName(templateName);
                exceptionIndexBean.setIndexName(indexNamesBean.getIndexName());
                exceptionIndexBeanList.add(exceptionIndexBean);
            }
        }
        exceptionIndexAdapter.notifyDataSetChanged();
    }
}
