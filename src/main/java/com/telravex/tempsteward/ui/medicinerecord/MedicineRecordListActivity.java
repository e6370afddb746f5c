/*
 * Lists an account's medicine records. The records are fetched on every onResume. This screen
 * opens the add screen with the same accountId, so returning from it reloads the list. Each reply
 * replaces the contents of mList, the list the adapter was built with. The XRecyclerView shows its
 * empty view when the adapter has no rows.
 */
package com.telravex.tempsteward.ui.medicinerecord;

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
import com.telravex.tempsteward.adapter.MedicineRecordListAdapter;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.AddMedicineRecordBean;
import com.telravex.tempsteward.bean.MedicineRecordBean;
import com.telravex.tempsteward.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用药记录列表的界面
 */

public class MedicineRecordListActivity extends BaseActivity implements IMedicineRecordView{


    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.medicine_record_rv)
    XRecyclerView medicineRecordRv;
    @BindView(R.id.empty_view)
    TextView emptyView;

    private MedicineRecordPresenter mPresenter;
    /**
     * The adapter is given this list at construction, and later replies change it in place rather
     * than replacing it.
     */
    private List<MedicineRecordBean.ListBean> mList = new ArrayList<>();
    private MedicineRecordListAdapter mAdapter;
    private String accountId;
    private static final String TAG = "MedicineRecordList";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_record_list);
        ButterKnife.bind(this);

        accountId = getIntent().getStringExtra("accountId");
        toolbarTitleTv.setText("用药记录");

        initRecyclerView();

        // The presenter is created here but first used in onResume, which runs after onCreate, so
        // it is set by then.
        mPresenter = new MedicineRecordPresenter(mContext, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate means every return to this screen sends a new
        // request and shows its loading dialog.
        mPresenter.getMedicineRecordData(accountId);
    }

    /**
     * 1. 新增
     * 2. 返回
     * @param view
     */
    @OnClick({R.id.back_iv, R.id.add_medicine_record_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_medicine_record_btn:
                //  新增用药记录
                Intent intent = new Intent(mContext, MedicineRecordActivity.class);
                // The add screen reads this extra as its accountId.
                intent.putExtra("accountId",accountId);
                startActivity(intent);
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    private void initRecyclerView(){
        medicineRecordRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MedicineRecordListAdapter(mContext, mList);
        medicineRecordRv.setAdapter(mAdapter);
        medicineRecordRv.setEmptyView(emptyView);
        // With pull-to-refresh and load-more turned off, onResume is the only trigger for loading.
        medicineRecordRv.setPullRefreshEnabled(false);
        medicineRecordRv.setLoadingMoreEnabled(false);
    }

    /**
     * 获取用药记录的数据成功
     * @param medicineRecordBean bean
     */
    @Override
    public void getMedicineRecordSuccess(MedicineRecordBean medicineRecordBean) {
        // An empty or null list clears the old rows, so the empty view shows.
        mList.clear();
        if (medicineRecordBean.getList() != null && medicineRecordBean.getList().size() > 0){
            mList.addAll(medicineRecordBean.getList());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取用药记录数据失败
     * @param err 错误信息
     */
    @Override
    public void getMedicineRecordFailure(String err) {
        // The err text is not shown; a failure keeps the previous rows and shows a fixed toast.
        ToastUtils.showToast(mContext, "获取用药记录数据失败");
    }

    /**
     * This screen never calls addMedicineRecord, so these callbacks have nothing to do.
     */
    @Override
    public void addMedicineRecordSuccess(AddMedicineRecordBean addMedicineRecordBean) {

    }

    @Override
    public void addMedicineRecordFailure(String err) {

    }
}
