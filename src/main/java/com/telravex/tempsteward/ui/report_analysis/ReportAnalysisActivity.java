/*
 * Shows a report analysis in two tabs: a details fragment and a suggestion fragment. onCreate
 * reads the from, datainputbean and reportId extras and builds the tabs. It then has
 * ReportAnalysisDetailsPresenter load the analysis, either by report id or from the input bean. A
 * successful result is handed to both fragments, and a failure is shown as a toast. The result is
 * recorded in status. When the screen was opened with FROM_HAS_REPORT_ID, both exit paths return
 * that status to the caller.
 */
package com.telravex.tempsteward.ui.report_analysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.DataInputBean;
import com.telravex.tempsteward.bean.ReportAnalysisDetailsBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportAnalysisActivity extends BaseActivity implements IReportAnalysisDetailsView {
    private static final String TAG = "ReportAnalysis";

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ReportAnalysisDetailsFragment reportAnalysisDetailsFragment;
    private ReportAnalysisSuggestionFragment reportAnalysisSuggestionFragment;
    private DataInputBean mDataInputBean;
    /**
     * Starts false. It becomes true on a successful load, even one whose data is null, and false
     * on failure. The caller reads it from the result Intent.
     */
    private boolean status;
    private String reportId;
    /**
     * Defaults to FROM_NO_REPORT_ID when the launching Intent has no from extra. In that case no
     * result is set on exit.
     */
    private int from;
    private static final int RESULT_CODE_ANALYSIS = 100;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private ReportAnalysisDetailsPresenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No saved fragments are restored: the pager must show the two fragments initView makes,
        // which are the ones the data is given to.
        super.onCreate(null);
        setContentView(R.layout.activity_report_analysis);
        ButterKnife.bind(this);
        from = getIntent().getIntExtra("from",MainConstant.FROM_NO_REPORT_ID);
        mDataInputBean = (DataInputBean) getIntent().getSerializableExtra("datainputbean");
        reportId = getIntent().getStringExtra("reportId");
        Log.i(TAG, "onCreate reportId : "+reportId);
        toolbarTitleTv.setText("报告解读");
        // initView runs before the presenter is created and asked to load. This way both fragment
        // fields exist before any result callback touches them.
        initView();
        mPresenter = new ReportAnalysisDetailsPresenter(mContext,this);
        // A non-empty reportId takes precedence over the input bean. If both are missing, no
        // request is made and the tabs stay empty.
        if (!TextUtils.isEmpty(reportId)) {
            mPresenter.getDetailedReportByReportId(mContext,reportId);
        } else {
            if (mDataInputBean!=null) {
                mPresenter.getAnalysisDetails(mContext,mDataInputBean);
            }
        }
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        // Only a caller that opened the screen with FROM_HAS_REPORT_ID gets result code 100 with
        // status. Otherwise the activity keeps Android's default result, RESULT_CANCELED.
        if (from == MainConstant.FROM_HAS_REPORT_ID) {
            Intent intent = new Intent();
            intent.putExtra("status",status);
            setResult(RESULT_CODE_ANALYSIS,intent);
        }
        finish();
    }

    /**
     * Mirrors the toolbar back button, so the hardware back key also returns status to the caller.
     */
    @Override
    public void onBackPressed() {
        if (from == MainConstant.FROM_HAS_REPORT_ID) {
            Intent intent = new Intent();
            intent.putExtra("status",status);
            setResult(RESULT_CODE_ANALYSIS,intent);
        }
        super.onBackPressed();
    }

    private void initView() {
        reportAnalysisDetailsFragment = new ReportAnalysisDetailsFragment();
        reportAnalysisSuggestionFragment = new ReportAnalysisSuggestionFragment();
        fragmentList.add(reportAnalysisDetailsFragment);
        fragmentList.add(reportAnalysisSuggestionFragment);
        titleList.add("报告详情");
        titleList.add("解读建议");
        // The adapter holds these same list instances. Its page count comes from titleList and its
        // pages from fragmentList, so the two lists must stay the same length and in matching
        // order.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), this, fragmentList, titleList));
        tablayout.setupWithViewPager(viewPager);

    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        private Context context;
        private List<Fragment> fragmentList;
        private List<String> list_Title;
        public MyPagerAdapter(FragmentManager fm, Context mContext, List<Fragment> fragmentList,
                              List<String> list_Title) {
            super(fm);
            this.context = mContext;
            this.fragmentList = fragmentList;
            this.list_Title = list_Title;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }


        @Override
        public int getCount() {
            // The count comes from the title list while getItem indexes the fragment list. A title
            // without a matching fragment would make getItem throw IndexOutOfBoundsException.
            return list_Title.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list_Title.get(position);
        }
    }

    @Override
    public void getAnalysisDataSuccess(ReportAnalysisDetailsBean reportAnalysisDetailsBean) {
        // The fragment updates are posted to the main thread because they touch adapters and
        // views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                status = true;
                // Fragments receive the bean only when its result data is non-null. A null payload
                // still leaves status true.
                if (reportAnalysisDetailsBean.getResult().getData()!=null) {
                    reportAnalysisDetailsFragment.setAnalysisData(reportAnalysisDetailsBean);
                    reportAnalysisSuggestionFragment.setSuggestionData(reportAnalysisDetailsBean);
                }
            }
        });
    }

    @Override
    public void getAnalysisDataFailure(String msg) {
        status = false;
        ToastUtils.showToast(mContext,msg);
    }
}
