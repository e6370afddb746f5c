/*
 * Shows the claim list and opens the phone dialer for applying. onResume asks ClaimPresenter to
 * load the list, and the presenter answers through getClaimListSuccess or getClaimListFailure. On
 * success, mClaimList, which ClaimAdapter shares, is refilled and the adapter is refreshed. The
 * adapter gets this activity as its IClickClaimListener, so clickApplyClaim shows the
 * ApplyClaimDialog, whose callPhone override passes the fixed number to this activity's callPhone.
 */
package com.telravex.tempsteward.ui.claim;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.adapter.ClaimAdapter;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.ClaimListBean;
import com.telravex.tempsteward.utils.ToastUtils;
import com.telravex.tempsteward.widget.ApplyClaimDialog;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ClaimListActivity extends BaseActivity implements IClaimView, IClickClaimListener {

    @BindView(R.id.claim_rv)
    XRecyclerView claimRv;
    @BindView(R.id.empty_view)
    TextView emptyView;//空的view
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    private static final String PING_AN_PHONE_NUMBER = "95511";
    private static final int CALL_PHONE_REQUEST_CODE = 10;

    private ClaimPresenter mClaimPresenter;
    /**
     * The same list instance is handed to ClaimAdapter, so it must be changed in place with clear
     * and addAll, never reassigned, or the adapter would keep drawing the old list.
     */
    private List<ClaimListBean.ListBean> mClaimList = new ArrayList<>();
    private ClaimAdapter mAdapter;
    /**
     * Built once in onCreate and reused for every apply tap.
     */
    private ApplyClaimDialog claimDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_list);
        ButterKnife.bind(this);
        toolbarTitleTv.setText("理赔");

        // Must run before any list callback, because getClaimListSuccess calls mAdapter; the first
        // load only starts in onResume, which comes after onCreate.
        initRecyclerView();

        mClaimPresenter = new ClaimPresenter(mContext, this);

        // The dialog only reports the call tap; the dial happens in this activity. ACTION_DIAL only
        // opens the dialer, so it needs no call permission.
        claimDialog = new ApplyClaimDialog(mContext) {
            @Override
            public void callPhone() {
                super.callPhone();
                ClaimListActivity.this.callPhone(PING_AN_PHONE_NUMBER);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back to this screen refreshes the rows; each success
        // replaces the rows rather than appending to them.
        mClaimPresenter.getClaimListData();
    }

    @OnClick(R.id.toolbar_back_ll)
    public void onViewClicked() {
        finish();
    }

    //获去理赔列表数据
    @Override
    public void getClaimListSuccess(ClaimListBean bean) {
        List<ClaimListBean.ListBean> list = bean.getList();
        // An empty or null list clears the old rows, so the empty view shows.
        mClaimList.clear();
        if (list != null && list.size() > 0) {
            mClaimList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    //获去理赔列表数据
    @Override
    public void getClaimListFailure(String msg) {
        // On failure the list is not cleared, so rows from an earlier successful load stay on
        // screen.
        ToastUtils.showToast(mContext, msg);
    }

    //获取拨打电话权限
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Neither requestCode nor perms is checked, so any grant routed here opens the dialer with
        // the fixed number.
        callPhone(PING_AN_PHONE_NUMBER);
    }

    private void initRecyclerView() {
        claimRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ClaimAdapter(mContext, mClaimList, this);
        claimRv.setAdapter(mAdapter);
        // The empty view set here is what the user sees when the shared list holds no rows.
        claimRv.setEmptyView(emptyView);
    }

    //调用系统拨号功能
    private void checkCallPhonePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] params = {Manifest.permission.CALL_PHONE};
            if (EasyPermissions.hasPermissions(this, params)) {
                callPhone(PING_AN_PHONE_NUMBER);
            } else {
                EasyPermissions.requestPermissions(this, "需要拨打电话的权限", CALL_PHONE_REQUEST_CODE, params);
            }
        } else {
            callPhone(PING_AN_PHONE_NUMBER);
        }
    }

    //实现拨号操作
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is prefixed with the tel scheme, so the constant becomes "tel:95511"; the
        // dialer opens with it filled in and the user still has to place the call.
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void clickApplyClaim() {
        // Shows the single dialog made in onCreate.
        claimDialog.show();
    }

}
