/*
 * Shows a vertical list of lab report entries loaded from the server. onCreate binds the views,
 * builds the recycler view over mList and creates the presenter. onResume asks the presenter for
 * data every time the screen comes back into view. The presenter then calls back here either to
 * refill mList and redraw it or to toast an error message.
 */
package com.telravex.tempsteward.ui.analysisreportlist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.adapter.LaboratoryRecordAdapter;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.LaboratoryReportBean;
import com.telravex.tempsteward.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AnalysisReportListActivity extends BaseActivity implements IAnalysisReportView{

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.laboratory_record_rv)
    XRecyclerView laboratoryRecordRv;
    /**
     * The adapter is given this list once, and afterwards the list is only cleared and refilled,
     * never reassigned, so the instance handed to the adapter is the one holding current data.
     */
    private List<LaboratoryReportBean.ResultBean> mList = new ArrayList<>();
    private LaboratoryRecordAdapter mAdapter;
    @BindView(R.id.empty_view)
    TextView emptyView;

    private AnalysisReportPresenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_report);
        ButterKnife.bind(this);

        toolbarTitleTv.setText("化验单记录");
        initRecyclerView();

        // The presenter is created here, and onResume always runs after onCreate, so it exists
        // before the first fetch.
        mPresenter = new AnalysisReportPresenter(mContext, this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The list is fetched again on every resume, including a return from another screen, not
        // only on first launch.
        mPresenter.getAnalysisReportListData(mContext);
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    private void initRecyclerView(){
        laboratoryRecordRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new LaboratoryRecordAdapter(mContext, mList);
        laboratoryRecordRv.setAdapter(mAdapter);
        // The empty view stands in for the list whenever it has no items, for example before the
        // first response or after an empty result.
        laboratoryRecordRv.setEmptyView(emptyView);

        //设置不能下拉刷新和加载更多
        laboratoryRecordRv.setPullRefreshEnabled(false);
        // The list is static: it can only be refreshed by leaving and returning to the screen.
        laboratoryRecordRv.setLoadingMoreEnabled(false);
    }

    @Override
    public void getAnalysisReportSuccess(LaboratoryReportBean result) {
        // The list is cleared first so that repeated resumes do not pile up duplicate rows.
        // getResult() must not be null, because addAll throws NullPointerException on a null
        // collection.
        mList.clear();
        mList.addAll(result.getResult());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAnalysisReportFailure(String msg) {
        ToastUtils.showToast(mContext, msg);
    }
}
