/*
 * Shows the list of care allowances and walks the user through claiming one over WeChat. A tap on
 * an item stores its bounty id and asks the presenter whether WeChat is authorised. If it is not,
 * Umeng fetches the WeChat profile, which is uploaded before moving on. Either path ends in the
 * official-account check, whose result sets isFocusGzh and opens the dialog. Only the dialog's ok
 * button with isFocusGzh true sends the claim for the stored id, and a successful claim reloads
 * the list.
 */
package com.telravex.tempsteward.ui.allowance;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.adapter.AllowanceAdapter;
import com.telravex.tempsteward.app.MyApplication;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.AllowanceListBean;
import com.telravex.tempsteward.bean.GetAllowanceBean;
import com.telravex.tempsteward.bean.IsAuthorWeiXinBean;
import com.telravex.tempsteward.bean.IsFocusGzhBean;
import com.telravex.tempsteward.bean.WeiXinAuthResponseBean;
import com.telravex.tempsteward.utils.SharedPrefUtils;
import com.telravex.tempsteward.utils.ToastUtils;
import com.telravex.tempsteward.widget.GZHDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllowanceActivity extends BaseActivity implements IAllowanceView, IOnClickAllowanceItemListener, UMAuthListener {

    private static final String TAG = "AllowanceActivity";
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.allowance_rv)
    XRecyclerView allowanceRv;
    @BindView(R.id.empty_view)
    TextView emptyView;
    private AllowancePresenter mPresenter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the reference
     * the adapter holds stays valid.
     */
    private List<AllowanceListBean.ListBean> mAllowanceList = new ArrayList<>();
    private AllowanceAdapter mAdapter;
    /**
     * Id of the last tapped item, set before the authorisation check starts and read only when the
     * dialog's ok button claims, so a later tap replaces it.
     */
    private String mBountyId;
    private GZHDialog gzhDialog;
    /**
     * Result of the most recent official-account check; it is false until the first check, so ok
     * claims nothing before then.
     */
    private boolean isFocusGzh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allowance);
        ButterKnife.bind(this);
        toolbarTitleTv.setText("关怀金");
        initRecyclerView();
        mPresenter = new AllowancePresenter(mContext,this);
        mPresenter.getAllowanceListData();
        // The dialog is created once and reused; ok() runs the base behaviour first, then claims
        // only if the last check found the account followed.
        gzhDialog = new GZHDialog(this){
            @Override
            public void ok() {
                super.ok();
                if (isFocusGzh) {
                    mPresenter.getAllowance(mBountyId);
                }
            }
        };
        // Counter in shared preferences drops by one each time this screen is created and never
        // goes below zero: 2 becomes 1, while 0 stays 0.
        int no_get_ghj = SharedPrefUtils.getInt(mContext, "no_get_ghj", 0);
        if (no_get_ghj>0) {
            no_get_ghj--;
            SharedPrefUtils.writeInt(mContext,"no_get_ghj",no_get_ghj);
        }
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        allowanceRv.setLayoutManager(manager);
        mAdapter = new AllowanceAdapter(mContext,mAllowanceList,this);
        allowanceRv.setAdapter(mAdapter);
        // The empty view replaces the list when the adapter has no items; refresh and load-more
        // are off because the list comes from one unpaged request.
        allowanceRv.setEmptyView(emptyView);
        allowanceRv.setPullRefreshEnabled(false);
        allowanceRv.setLoadingMoreEnabled(false);
    }

    @Override
    public void getAllowanceListSuccess(AllowanceListBean result) {
        // Replaces rather than appends, so the reload after a claim shows the server's list
        // without duplicates.
        mAllowanceList.clear();
        mAllowanceList.addAll(result.getList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAllowanceListFailure(String message) {
        ToastUtils.showToast(mContext,message);
    }

    @Override
    public void getIsAuthorWeiXinSuccess(IsAuthorWeiXinBean result) {
        // A return value of "1" skips the profile upload and goes straight to the official-account
        // check.
        if (result.getReturnValue().equals("1")) {
            mPresenter.isFocusGzh();
        } else {
            // Without the WeChat client installed, authorisation is not started and the chain ends
            // with a toast.
            boolean weixin = MyApplication.umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN);
            if (weixin) {
                initWeiXinAuth();
            } else {
                ToastUtils.showToast(mContext,"还没有安装微信客户端");
            }
        }
    }

    private void initWeiXinAuth() {
        // Results arrive through this activity's UMAuthListener methods below.
        MyApplication.umShareAPI.getPlatformInfo(AllowanceActivity.this, SHARE_MEDIA.WEIXIN, AllowanceActivity.this);
    }

    @Override
    public void getIsAuthorWeiXinFailure(String message) {
        ToastUtils.showToast(mContext,message);
    }

    @Override
    public void uploadWxAuthSuccess(WeiXinAuthResponseBean result) {
        mPresenter.isFocusGzh();
    }

    @Override
    public void uploadWxAuthError(String message) {
        ToastUtils.showToast(mContext,message);
    }

    @Override
    public void getIsFocusGzhSuccess(IsFocusGzhBean result) {
        // The dialog opens in both cases; only its text and the flag differ, and the flag decides
        // what ok does.
        if (result.getReturnValue().equals("1")) {
            gzhDialog.setText("关怀金会通过“晴川医护”微信公众号自动发放，请注意查收", 6, 11);
            isFocusGzh = true;
        } else {
            gzhDialog.setText("请先在微信中关注“晴川医护”微信公众号，红包将会通过微信自动发放", 8, 13);
            isFocusGzh = false;
        }
        gzhDialog.show();
    }

    @Override
    public void getIsFocusGzhFailure(String message) {
        ToastUtils.showToast(mContext,message);
    }

    @Override
    public void getAllowanceSuccess(GetAllowanceBean result) {
        ToastUtils.showToast(mContext,"关怀金已通过微信公众号发放到您的零钱");
        // Reloads the list so the claimed item's new state comes from the server.
        mPresenter.getAllowanceListData();
    }

    @Override
    public void getAllowanceFailure(String message) {
        ToastUtils.showToast(mContext,message);
    }

    @Override
    public void clickAllowanceListener(String bountyId) {
        // Every tap restarts the whole chain from the authorisation check, even when the user was
        // authorised before.
        mBountyId = bountyId;
        mPresenter.isAuthorWeiXin();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Log.i(TAG, "onStart: 微信授权开始");
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Log.i(TAG, "onError:------------> 授权失败 " + t.toString());
        // An authorisation error ends the chain here; the stored id stays, but nothing is uploaded
        // or claimed.
        ToastUtils.showToast(mContext,"微信授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Log.i(TAG, "onCancel:------------> 授权取消");
        // Cancelling also ends the chain without uploading or claiming.
        ToastUtils.showToast(mContext,"取消微信授权");
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        Log.i(TAG, "onComplete:------------> 授权成功");
        // With null data the chain stops after the log line, with no toast.
        if (data!=null) {
            ToastUtils.showToast(mContext,"微信授权成功");
            String accessToken = data.get("accessToken");
            String openId = data.get("openid");
            String unionid = data.get("unionid");
            String nickname = data.get("screen_name");
            String gender = data.get("gender");
            String city = data.get("city");
            String province = data.get("province");
            String country = data.get("country");
            String profile_image_url = data.get("profile_image_url");
            Log.i(TAG, "openid:----------->" + openId);
            Log.i(TAG, "unionid:----------->" + unionid);
            Log.i(TAG, "nickname:----------->" + nickname);
            Log.i(TAG, "gender:----------->" + gender);
            Log.i(TAG, "city:----------->" + city);
            Log.i(TAG, "province:----------->" + province);
            Log.i(TAG, "country:----------->" + country);
            Log.i(TAG, "profile_image_url:----------->" + profile_image_url);
            // Only six of the values read are uploaded; city, province and country are just
            // logged. A successful upload leads on to the official-account check.
            mPresenter.uploadWxAuth(accessToken,openId,unionid,nickname,gender,profile_image_url);
        }
    }
}
