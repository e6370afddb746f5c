/*
 * Shows an account's symptom records in a list and opens SymptomActivity to add one, passing the
 * same accountId. The list is reloaded in every onResume, so a record saved on the add screen
 * appears on return. Pull-to-refresh and load-more are turned off, which makes this reload the
 * only refresh. Each result replaces the contents of mList, the list the adapter was built with.
 */
package com.telravex.tempsteward.ui.symptom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.adapter.SymptomListAdapter;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.AddSymptomBean;
import com.telravex.tempsteward.bean.SymptomListBean;
import com.telravex.tempsteward.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 症状感觉--列表
 */
public class SymptomListActivity extends BaseActivity implements ISymptomView {

    private static final String TAG = "Symptom";

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.symptom_rv)
    XRecyclerView symptomRv;
    @BindView(R.id.empty_view)
    TextView emptyView;

    private String accountId;
    /**
     * Shared with the adapter, and changed in place but never reassigned, so the adapter keeps
     * seeing it.
     */
    private List<SymptomListBean.ListBean> mList = new ArrayList<>();
    private SymptomListAdapter mAdapter;
    private SymptomPresenter symptomPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symptom_list);
        ButterKnife.bind(this);
        accountId = getIntent().getStringExtra("accountId");
        Log.i(TAG, "accountId: " + accountId);
        toolbarTitleTv.setText("症状感觉");

        symptomPresenter = new SymptomPresenter(mContext,this);

        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first display, since onResume follows onCreate.
        symptomPresenter.getSymptomListData(accountId);
    }

    @OnClick({R.id.back_iv, R.id.add_symptom_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.add_symptom_btn:
                Intent intent = new Intent(this,SymptomActivity.class);
                // The add screen needs accountId to file the new record under the same account.
                intent.putExtra("accountId",accountId);
                startActivity(intent);
                break;
        }
    }

    private void initRecyclerView() {
        symptomRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        mAdapter = new SymptomListAdapter(mContext,mList);
        symptomRv.setAdapter(mAdapter);
        // Shown in place of the list when the adapter has no items.
        symptomRv.setEmptyView(emptyView);
        symptomRv.setPullRefreshEnabled(false);
        symptomRv.setLoadingMoreEnabled(false);
    }

    @Override
    public void getSymptomListSuccess(SymptomListBean result) {
        // Clearing before addAll keeps repeated resumes from duplicating rows, and
        // notifyDataSetChanged redraws the whole list.
        mList.clear();
        List<SymptomListBean.ListBean> list = result.getList();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSymptomListFailure(String errorMsg) {
        ToastUtils.showToast(mContext,errorMsg);
    }

    @Override
    public void addSymptomSuccess(AddSymptomBean result) {

    }

    @Override
    public void addSymptomFailure(String errorMsg) {

    }

}
