/*
 * Lists the visit records for the accountId taken from the launching Intent. The records are
 * requested in every onResume. After SeeDoctorRecordActivity, opened by the add button with the
 * same accountId, finishes, the list therefore loads again. Of the ISeeDoctorRecordView callbacks,
 * only the two load callbacks act here: success refills mList in place, and failure shows a fixed
 * toast. The two add callbacks are empty.
 */
package com.telravex.tempsteward.ui.seedoctorrecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.adapter.SeeDoctorRecordListAdapter;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.AddSeeDoctorRecordBean;
import com.telravex.tempsteward.bean.SeeDoctorRecordBean;
import com.telravex.tempsteward.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SeeDoctorListActivity extends BaseActivity implements ISeeDoctorRecordView {

    private static final String TAG = "SeeDoctorList";

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    @BindView(R.id.see_doctor_record_rv)
    XRecyclerView seeDoctorRecordRv;
    @BindView(R.id.empty_view)
    TextView emptyView;

    private SeeDoctorRecordPresenter mPresenter;

    private String accountId;

    private List<SeeDoctorRecordBean.ListBean> mList = new ArrayList<>();

    private SeeDoctorRecordListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_doctor_list);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent; the value is passed unchanged both
        // to the presenter and to the add screen.
        accountId = intent.getStringExtra("accountId");


        toolbarTitleTv.setText("就诊记录");

        mPresenter = new SeeDoctorRecordPresenter(mContext, this);

        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate makes a record added on SeeDoctorRecordActivity
        // appear once that screen closes.
        mPresenter.getSeeDoctorRecordData(accountId);
    }

    @OnClick({R.id.back_iv, R.id.add_see_doctor_record_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.add_see_doctor_record_btn:
                Intent intent = new Intent(this, SeeDoctorRecordActivity.class);
                intent.putExtra("accountId", accountId);
                startActivity(intent);
                break;
        }
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        seeDoctorRecordRv.setLayoutManager(layoutManager);
        mAdapter = new SeeDoctorRecordListAdapter(mContext, mList);
        seeDoctorRecordRv.setAdapter(mAdapter);
        // The list shows emptyView when the adapter has no items, for example after a load that
        // returns no records.
        seeDoctorRecordRv.setEmptyView(emptyView);
        // Pull-to-refresh and load-more are both off, because the data arrives in a single request
        // per resume with no paging arguments.
        seeDoctorRecordRv.setPullRefreshEnabled(false);
        seeDoctorRecordRv.setLoadingMoreEnabled(false);
    }

    @Override
    public void getSeeDoctorRecordDataSuccess(SeeDoctorRecordBean bean) {
        mList.clear();
        // Clearing and refilling the list the adapter holds, rather than replacing it, keeps the
        // adapter's reference valid.
        mList.addAll(bean.getList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSeeDoctorRecordDataFailure(String msg) {
        // The presenter's msg is not shown; the user sees only a fixed message.
        ToastUtils.showToast(mContext, "获取就诊记录数据失败");
    }

    @Override
    public void addSeeDoctorRecordSuccess(AddSeeDoctorRecordBean bean) {

    }

    @Override
    public void addSeeDoctorRecordFailure(String msg) {

    }

}
