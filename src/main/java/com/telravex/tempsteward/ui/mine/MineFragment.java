/*
 * Shows the signed-in user's own page: it fetches the account on every resume, fills in the name,
 * phone, avatar and WeChat-binding label, sends taps on its rows to other screens, and offers a
 * bottom popup for sharing a download link. Three presenters report back through the view
 * interfaces this fragment implements: account data, share content and WeChat-binding upload.
 * Share content is requested once in onCreate and kept in fields that share() reads later. Binding
 * WeChat runs as a chain: tapping the unbound label calls bindWX, onComplete passes the returned
 * auth fields to the bind presenter, and uploadWxAuthSuccess switches the label to bound.
 */
package com.telravex.tempsteward.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.app.MyApplication;
import com.telravex.tempsteward.bean.MainAccountBean;
import com.telravex.tempsteward.bean.ShareDownloadBean;
import com.telravex.tempsteward.bean.WeiXinAuthResponseBean;
import com.telravex.tempsteward.helper.CustomPopupWindow;
import com.telravex.tempsteward.helper.GlideHelper;
import com.telravex.tempsteward.ui.allowance.AllowanceActivity;
import com.telravex.tempsteward.ui.analysisreportlist.AnalysisReportListActivity;
import com.telravex.tempsteward.ui.bindwx.BindWxPresenter;
import com.telravex.tempsteward.ui.bindwx.IBindWxView;
import com.telravex.tempsteward.ui.helpcenter.HelpCenterActivity;
import com.telravex.tempsteward.ui.insurepolicyinfo.InsurePolicyInfoActivity;
import com.telravex.tempsteward.ui.mainaccount.IMainAccountView;
import com.telravex.tempsteward.ui.mainaccount.MainAccountPresenter;
import com.telravex.tempsteward.ui.personinfodetails.PersonInfoDetailsActivity;
import com.telravex.tempsteward.ui.setting.SettingActivity;
import com.telravex.tempsteward.ui.sharecontent.IShareContentView;
import com.telravex.tempsteward.ui.sharecontent.ShareContentPresenter;
import com.telravex.tempsteward.ui.temprecordlist.TempRecordListActivity;
import com.telravex.tempsteward.utils.ToastUtils;
import com.ixletia.umeng.CustomShareUtils;

import java.util.Map;

/**
 * @desc : 首页—我的
 */
public class MineFragment extends Fragment implements IMainAccountView, View.OnClickListener, IShareContentView, UMAuthListener, IBindWxView {
    /**
     * Request code used by toPersonDetailsActivity when it opens the person details screen for a
     * result.
     */
    public static final int PERSON_CENTER_REQUEST_CODE = 100;
    private static final String TAG = "PersonCenter";
    /**
     * Created in onCreateView and released in onDestroyView; releasing it resets the bound view
     * fields to null, which getMainAccountSuccess checks for.
     */
    Unbinder unbinder;

    @BindView(R.id.setting_tv)
    TextView settingTv;
    @BindView(R.id.header_iv)
    ImageView headerIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.is_bind_wx_tv)
    TextView isBindWxTv;
    @BindView(R.id.ghj_tv)
    TextView ghjTv;
    @BindView(R.id.bz_tv)
    TextView bzTv;
    @BindView(R.id.temp_report_tv)
    TextView tempReportTv;
    @BindView(R.id.share_tv)
    TextView shareTv;
    @BindView(R.id.help_center_tv)
    TextView helpCenterTv;


    private MainAccountPresenter mPresenter;
    private Context mContext;
    /**
     * Filled by getMainAccountSuccess; until the first reply arrives it is null, so an early tap
     * on the header passes a null accountId extra.
     */
    private String accountId;

    //分享弹窗
    private CustomPopupWindow sharePop;
    private Bitmap shareBitmap;

    /**
     * These four fields start null and are filled only by getShareContentSuccess; share() reads
     * them when the user picks a target.
     */
    private String shareTitle;
    private String shareContent;
    private String shareIcon;
    private String shareUrl;


    private CustomShareUtils customShareUtils;
    private ShareContentPresenter shareContentPresenter;
    private BindWxPresenter bindWxPresenter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is captured once here and used as the Context for toasts, intents,
        // presenters and Glide for the life of the fragment.
        mContext = MineFragment.this.getActivity();
        mPresenter = new MainAccountPresenter(getActivity(), this);
        bindWxPresenter=new BindWxPresenter(mContext,this);
        customShareUtils = new CustomShareUtils(MineFragment.this.getActivity());
        // shareBitmap is decoded here; share() uses it when the downloaded icon fails to load.
        shareBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applogo2);
        // The popup is built once here and then reused for every tap on share_tv.
        initSharePop();
        shareContentPresenter = new ShareContentPresenter(mContext, this);
        // Requested only at creation, not on resume, so the share fields keep the first successful
        // reply.
        shareContentPresenter.getShareDownload();//获取分享下载内容

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // The @BindView fields exist only from here until onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume makes the header show any changes made on screens opened from
        // this page once the user comes back.
        mPresenter.getMainAccountData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    private void initSharePop() {
        // The popup can be dismissed from outside and slides in from the bottom; its buttons are
        // wired up just below.
        sharePop = new CustomPopupWindow.Builder(MineFragment.this.getActivity())
                .setContentView(R.layout.pop_share)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(true)
                .setAnimationStyle(R.style.anim_popUpWindow_bottom)
                .build();
        // Each popup button reports to this fragment's onClick (the View.OnClickListener one),
        // which chooses the action by view id.
        sharePop.setOnClickListener(R.id.cancel_share_tv, this);
        sharePop.setOnClickListener(R.id.wx_tv, this);
        sharePop.setOnClickListener(R.id.friend_circle_tv, this);
        sharePop.setOnClickListener(R.id.weibo_tv, this);
        sharePop.setOnClickListener(R.id.qq_tv, this);
        sharePop.setOnClickListener(R.id.qq_zone_tv, this);
    }

    /**
     * A single handler serves every listed id; most cases simply start another screen, while
     * share_tv opens the popup instead.
     */
    @OnClick({R.id.bz_tv, R.id.ghj_tv, R.id.header_iv, R.id.help_center_tv, R.id.into_person_details_iv, R.id.laboratory_report_tv, R.id.setting_tv, R.id.share_tv, R.id.temp_report_tv, 2131231017})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_iv:
                //跳转到人员详情
                toPersonDetailsActivity();
                break;
            case R.id.into_person_details_iv:
                //跳转到人员详情
                toPersonDetailsActivity();
                break;
            case R.id.temp_report_tv:
                //跳转到体温记录
                startActivity(new Intent(mContext, TempRecordListActivity.class));
                break;
            case R.id.laboratory_report_tv:
                //跳转到化验单
                startActivity(new Intent(mContext, AnalysisReportListActivity.class));
                break;
            case R.id.setting_tv:
                //跳转到设置
                startActivity(new Intent(mContext, SettingActivity.class));

                break;
            case R.id.share_tv:
                //分享
                sharePop.showAtLocation(nameTv, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.help_center_tv:
                //帮助中心
                startActivity(new Intent(mContext, HelpCenterActivity.class));
                break;
            case R.id.bz_tv:
                //跳转到保单信息
                startActivity(new Intent(mContext, InsurePolicyInfoActivity.class));
                break;
            case R.id.ghj_tv:
                //跳转到补贴
                startActivity(new Intent(mContext, AllowanceActivity.class));
                break;
        }
    }

    //跳转到人员详情
    private void toPersonDetailsActivity() {
        // The account id from the last successful account reply lets the details screen load that
        // person.
        Intent intent = new Intent(mContext, PersonInfoDetailsActivity.class);
        intent.putExtra("accountId", accountId);
        startActivityForResult(intent, PERSON_CENTER_REQUEST_CODE);
    }


    @Override
    public void getMainAccountFailure(String message) {
        ToastUtils.showToast(mContext, message);
    }

    @Override
    public void getMainAccountSuccess(MainAccountBean bean) {
        MainAccountBean.SmUserModelBean smUserModel = bean.getSmUserModel();
        // The id is stored before the view check, so it is kept even when the reply comes in after
        // the views are gone.
        accountId = smUserModel.getAccountId();
        // A reply that arrives after onDestroyView has no views left to fill.
        if (nameTv == null) {
            return;
        }
        String name = smUserModel.getName();
        // Starting from an empty string keeps icon.startsWith from failing on a null icon; an
        // empty icon yields just the server base URL.
        String icon = "";
        if (smUserModel.getIcon() != null) {
            icon = smUserModel.getIcon();
        }
        nameTv.setText(name);//姓名
        phoneTv.setText(smUserModel.getPhone());//电话号码
        // Only the unbound state gets a click listener, so tapping the label starts the WeChat
        // binding flow; the bound state removes it.
        if (smUserModel.getIsBind() == 0) {
            isBindWxTv.setText("(未绑定微信)");
            isBindWxTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindWX();

                }
            });
        } else {
            isBindWxTv.setText("(已绑定微信)");
            isBindWxTv.setOnClickListener(null);
        }
        // A full URL is loaded as it is; a relative path is appended to the base taken from the
        // tempsteward.server system property or its default, e.g. "upload/a.png" becomes base +
        // "upload/a.png".
        if (icon.startsWith("http")) {
            GlideHelper.loadUserHeader(mContext, icon, headerIv);
        } else {
            GlideHelper.loadUserHeader(mContext, System.getProperty("tempsteward.server", "http://www.app-host.example:8080/") + icon, headerIv);
        }
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed right after share() is called; the share itself starts later,
        // once Glide's image load finishes.
        switch (v.getId()) {
            case R.id.wx_tv:
                //微信好友
                share(1);
                sharePop.dismiss();
                break;
            case R.id.friend_circle_tv:
                //微信朋友圈
                share(2);
                sharePop.dismiss();
                break;
            case R.id.cancel_share_tv:
                sharePop.dismiss();
                break;
        }
    }

    /**
     * On failure the share fields stay null, and share() then sends null title, text and URL.
     */
    @Override
    public void getShareContentFailure(String message) {

    }

    @Override
    public void getShareContentSuccess(ShareDownloadBean bean) {
        // The getter name getTitl is used as the bean defines it.
        shareTitle = bean.getTitl();
        shareContent = bean.getContent();
        shareIcon = bean.getIcon();
        shareUrl = bean.getUrl();
    }


    //第三方认证
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // These UMAuthListener callbacks answer the getPlatformInfo request that bindWX makes with
        // this fragment as the listener.
        Log.i(TAG, "onStart: 微信授权开始");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
        Log.i(TAG, "onError:------------> 授权失败 " + throwable.toString());
        ToastUtils.showToast(mContext, "微信授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int action) {
        Log.i(TAG, "onCancel:------------> 授权取消");
        ToastUtils.showToast(mContext, "取消微信授权");
    }

    /**
     * 获取openid以及其他用户微信信息的回调
     */
    @Override
    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
        Log.i(TAG, "onComplete:------------> 授权成功");
        // A null map ends the flow quietly: no toast, no upload, and the label stays unbound.
        if (map != null) {
            ToastUtils.showToast(mContext, "微信授权成功");
            String accessToken = map.get("accessToken");
            String openid = map.get("openid");
            String unionid = map.get("unionid");
            String nickname = map.get("screen_name");
            String gender = map.get("gender");
            String city = map.get("city");
            String province = map.get("province");
            String country = map.get("country");
            String profileImageUrl = map.get("profile_image_url");
            Log.i(TAG, "openid:----------->" + openid);
            Log.i(TAG, "unionid:----------->" + unionid);
            Log.i(TAG, "nickname:----------->" + nickname);
            Log.i(TAG, "gender:----------->" + gender);
            Log.i(TAG, "city:----------->" + city);
            Log.i(TAG, "province:----------->" + province);
            Log.i(TAG, "country:----------->" + country);
            Log.i(TAG, "profile_image_url:----------->" + profileImageUrl);
            // City, province and country are only logged; the presenter receives the token, ids,
            // nickname, gender and avatar URL.
            bindWxPresenter.uploadWxAuth(accessToken, openid, unionid, nickname, gender, profileImageUrl);
        }
    }

    @Override
    public void uploadWxAuthSuccess(WeiXinAuthResponseBean bean) {
        // This matches the bound branch of getMainAccountSuccess; removing the listener stops
        // another tap from starting a second binding.
        isBindWxTv.setText("(已绑定微信)");
        isBindWxTv.setOnClickListener(null);
    }

    @Override
    public void uploadWxAuthError(String message) {
        // The label stays unbound with its listener still set, so the user can tap it to try
        // binding again.
        ToastUtils.showToast(mContext, message);
    }

    /**
     * Loads the share icon from the server as a full-size bitmap and starts the share once it has
     * arrived, or with the default picture if it fails, so a link is never sent without an image.
     * shareTag is passed through unchanged: 1 is a chat share and 2 a Moments share, as chosen in
     * onClick. The title, text, icon and URL come from getShareContentSuccess; if that reply has
     * not arrived yet, they are still null at this point.
     */
    private void share(int shareTag) {
        Glide.with(mContext)
                .asBitmap()
                .load(System.getProperty("tempsteward.server", "http://www.app-host.example:8080/") + shareIcon)
                .into(new SimpleTarget<Bitmap>(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // shareTag is read here inside the callback, which is why it must stay
                        // effectively final.
                        customShareUtils.shareLink(shareTag, shareUrl, shareTitle, shareContent, resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        customShareUtils.shareLink(shareTag, shareUrl, shareTitle, shareContent, shareBitmap);
                    }
                });
    }

    //用友盟的方式获取用户授权的信息
    private void bindWX() {
        // Without the WeChat app there is nothing to authorize against, so the user gets a toast
        // and no request is made.
        if (!MyApplication.umShareAPI.isInstall(this.getActivity(), SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast(mContext, "还没有安装微信客户端");
            return;
        }
        // Passing this fragment as the listener routes the result to onStart, onError, onCancel or
        // onComplete.
        MyApplication.umShareAPI.getPlatformInfo(this.getActivity(), SHARE_MEDIA.WEIXIN, this);
    }

    /**
     * Lets the host refresh the header without waiting for onResume; it triggers the same request
     * as onResume.
     */
    public void getMainAccountInfo() {
        mPresenter.getMainAccountData();

    }
}
