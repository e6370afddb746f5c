/*
 * Shows the user's report records in a vertical `XRecyclerView`. On creation it binds views, sets
 * up an adapter over `mList` and asks `TempRecordListPresenter` for all reports. The presenter
 * answers through `IRecordListView`: success appends rows to the shared list, and failure shows a
 * toast.
 */
package com.telravex.tempsteward.ui.temprecordlist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.adapter.TempRecordListAdapter;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.ReportListBean;
import com.telravex.tempsteward.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TempRecordListActivity extends BaseActivity implements IRecordListView {

    @BindView(R.id.symptom_rv)
    XRecyclerView reportRv;

    @BindView(R.id.empty_view)
    TextView emptyView;

    private TempRecordListPresenter mPresenter;

    private List<ReportListBean.ListBean> mList = new ArrayList<>();
    private TempRecordListAdapter mAdapter;

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_record_list);
        // Binding must come before any use of the `@BindView` fields below.
        ButterKnife.bind(this);

        toolbarTitleTv.setText("报告记录");
        // The adapter is created before the request starts, so `mAdapter` exists when the success
        // callback arrives.
        initRecyclerView();
        mPresenter = new TempRecordListPresenter(mContext, this);
        mPresenter.getAllReport();
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void getAllReportSuccess(ReportListBean listBean) {
        List<ReportListBean.ListBean> list = listBean.getList();
        // A null or empty list changes nothing, so the empty view stays visible.
        if (list != null && list.size() > 0) {
            // Rows are appended, not replaced; the adapter holds this same list, so notifying it
            // is enough to show them.
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getAllReportFailure(String errorMsg) {
        ToastUtils.showToast(mContext, errorMsg);
    }

    private void initRecyclerView() {
        reportRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TempRecordListAdapter(mContext, mList);
        reportRv.setAdapter(mAdapter);
        reportRv.setEmptyView(emptyView);
        // Refresh and load-more are off, so the single request in `onCreate` is the only load.
        reportRv.setPullRefreshEnabled(false);
        reportRv.setLoadingMoreEnabled(false);
    }

}
