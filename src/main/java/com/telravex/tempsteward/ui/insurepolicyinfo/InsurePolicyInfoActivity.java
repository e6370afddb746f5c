/*
 * Shows the user's insurance policies. On each resume it asks InsurePolicyPresenter for the list,
 * and the presenter answers through getInsurePolicySuccess or getInsurePolicyFailure. A successful
 * result is split in two: bound entries are copied into mList for the recycler view, and entries
 * without an insured identity instead reveal a prompt whose button opens InsuranceProtocolActivity
 * with that entry's id. Tapping a listed entry calls back onItemClick, which looks up the full
 * entry in the last stored result and opens InsurePolicyDetailsActivity with it.
 */
package com.telravex.tempsteward.ui.insurepolicyinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.adapter.InsurePolicyAdapter;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.InsureDetails;
import com.telravex.tempsteward.bean.InsurePolicyBean;
import com.telravex.tempsteward.bean.SimpleInsurePolicyBean;
import com.telravex.tempsteward.ui.insuredetails.InsurePolicyDetailsActivity;
import com.telravex.tempsteward.ui.insureprotocol.InsuranceProtocolActivity;
import com.telravex.tempsteward.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class InsurePolicyInfoActivity extends BaseActivity implements IInsurePolicyView, IOnItemClickListener {

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.no_bind_layout)
    LinearLayout noBindLayout;
    @BindView(R.id.insure_policy_rv)
    XRecyclerView insurePolicyRv;
    @BindView(R.id.bind_btn)
    Button bindBtn;
    @BindView(R.id.hint_tv)
    TextView hintTv;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.invalidate_tv)
    TextView invalidateTv;

    /**
     * Backing list handed to the adapter in initRecyclerView; it is refilled in place on each
     * successful fetch and never reassigned.
     */
    private List<SimpleInsurePolicyBean> mList = new ArrayList<>();
    private InsurePolicyAdapter mAdapter;
    private InsurePolicyPresenter mPresenter;
    private InsureDetails insureDetails;
    /**
     * Id of the most recently seen entry that has no insured identity; it is not cleared between
     * fetches.
     */
    private String insureId;
    /**
     * The last successful response, kept so onItemClick can read fields that
     * SimpleInsurePolicyBean does not carry.
     */
    private InsurePolicyBean mInsurePolicyBean;
    /**
     * Running count of bound entries during one pass of getInsurePolicySuccess, reset to zero at
     * the start of each pass.
     */
    private int hasBindInsureCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_guarant_info);
        ButterKnife.bind(this);
        toolbarTitleTv.setText("保单信息");
        //presenter类
        mPresenter = new InsurePolicyPresenter(mContext, this);
        // Must run after ButterKnife.bind, because it configures the bound insurePolicyRv and
        // emptyView.
        initRecyclerView();
    }

    /**
     * Fetching here rather than in onCreate reloads the policies every time the screen returns to
     * the foreground, such as after coming back from the protocol or details screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //开始请求
        mPresenter.getInsurePolicyData();
    }

    @OnClick({R.id.back_iv, R.id.bind_btn})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.bind_btn:
                intent = new Intent(this, InsuranceProtocolActivity.class);
                // Passes the id of the unbound entry found by the latest fetch that had one.
                intent.putExtra("insureId", insureId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Rebuilds the list from a successful response. Example: with three entries where the second
     * lacks an identity, mList gets two items and hasBindInsureCount ends at 2, never equal to 3,
     * so noBindLayout stays visible and insureId holds the second entry's id.
     */
    @Override
    public void getInsurePolicySuccess(InsurePolicyBean result) {
        mInsurePolicyBean = result;
        List<InsurePolicyBean.ListBean> list = result.getList();

        //有list列表并且有内容
        if (null != list && list.size() >= 1) {
            invalidateTv.setVisibility(View.GONE);
            //清除数据
            mList.clear();
            hasBindInsureCount = 0;
            for (int i = 0; i < list.size(); i++) {
                InsurePolicyBean.ListBean mListBean = list.get(i);
                //insureIdentity为null时，表示的是保单未绑定的情况
                if (null == mListBean.getInsureIdentity()) {
                    noBindLayout.setVisibility(View.VISIBLE);
                    hintTv.setText("当前有份保障待领取!");
                    insureId = mListBean.getId();

                    // With more than one entry the prompt is centred; a single unbound entry keeps
                    // the layout's own gravity.
                    if (list.size() > 1) {
                        noBindLayout.setGravity(Gravity.CENTER);
                        invalidateTv.setVisibility(View.GONE);
                    }
                } else {
                    hasBindInsureCount++;
                    //全部都绑定了，
                    if (list.size() == hasBindInsureCount) {
                        noBindLayout.setVisibility(View.GONE);
                        invalidateTv.setVisibility(View.GONE);
                    }

                    String id = mListBean.getId();
                    String title = mListBean.getTitle();
                    double coverage = mListBean.getCoverage();
                    String insureName = mListBean.getInsureName();
                    String startTime = mListBean.getStartTime();
                    String endTime = mListBean.getEndTime();

                    // Only the fields a list row needs are copied; the full entry stays in
                    // mInsurePolicyBean.
                    SimpleInsurePolicyBean bean = new SimpleInsurePolicyBean(id, title, coverage, insureName, startTime, endTime);
                    mList.add(bean);
                }
            }
            // The adapter was given mList itself, so a change notification is enough after the
            // in-place refill.
            mAdapter.notifyDataSetChanged();
        }else {
            // A null or empty list shows the invalid-state text and hides the recycler view.
            invalidateTv.setVisibility(View.VISIBLE);
            insurePolicyRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void getInsurePolicyFailure(String msg) {
        // Only a toast is shown; the views keep whatever state the previous fetch left.
        ToastUtils.showToast(mContext, msg);
    }

    /**
     * Scans the stored response for the tapped id and copies every detail field into an
     * InsureDetails; if ids repeat, the last match wins. The object is sent to
     * InsurePolicyDetailsActivity under the key insure_details.
     */
    @Override
    public void onItemClick(String id) {
        for (InsurePolicyBean.ListBean listBean : mInsurePolicyBean.getList()) {
            if (id.equals(listBean.getId())) {
                insureDetails = new InsureDetails();
                insureDetails.setInsureProductName(listBean.getTitle());
                insureDetails.setCoverage(listBean.getCoverage());
                insureDetails.setChildName(listBean.getInsureName());
                insureDetails.setChildGender(listBean.getInsureSexual());
                insureDetails.setChildIdCard(listBean.getInsureIdentity());
                insureDetails.setParentName(listBean.getInsuredName());
                insureDetails.setParentIdCard(listBean.getInsuredIdentity());
                insureDetails.setChildBirthday(listBean.getInsureBirthday());
                insureDetails.setEmail(listBean.getEmail());
                insureDetails.setEffectiveTime(listBean.getStartTime());
                insureDetails.setEndTime(listBean.getEndTime());
            }
        }
        Intent intent = new Intent(this, InsurePolicyDetailsActivity.class);
        intent.putExtra("insure_details", insureDetails);
        startActivity(intent);
    }

    private void initRecyclerView() {
        insurePolicyRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new InsurePolicyAdapter(mContext, mList, this);
        insurePolicyRv.setAdapter(mAdapter);
        // The XRecyclerView shows emptyView while the adapter has no items.
        insurePolicyRv.setEmptyView(emptyView);
        // Pull-to-refresh and load-more are turned off; reloading happens only through onResume,
        // and each response carries the whole list.
        insurePolicyRv.setPullRefreshEnabled(false);
        insurePolicyRv.setLoadingMoreEnabled(false);
    }
}
