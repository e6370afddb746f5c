/*
 * Runs the signed-in user's profile page. MainAccountPresenter fetches the account; its success
 * callback fills the name, phone, avatar and WeChat-binding label. ShareContentPresenter fetches
 * share text, link and icon into fields, which share() reads once the icon image has loaded.
 * Binding WeChat goes from the label tap, through Umeng authorization, to onComplete and then
 * BindWxPresenter, whose success callback relabels the view. Returning from the profile edit
 * screen with RESULT_OK fetches the account again.
 */
package com.telravex.tempsteward.ui.personcenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.app.MyApplication;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.MainAccountBean;
import com.telravex.tempsteward.bean.ShareDownloadBean;
import com.telravex.tempsteward.bean.WeiXinAuthResponseBean;
import com.telravex.tempsteward.helper.CustomPopupWindow;
import com.telravex.tempsteward.helper.GlideHelper;
import com.telravex.tempsteward.ui.allowance.AllowanceActivity;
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
 * description    : 个人中心界面
 */
public class PersonCenterActivity extends BaseActivity
        implements IMainAccountView, View.OnClickListener,IShareContentView,UMAuthListener,IBindWxView {
    /**
     * Tag used by every Log call in this activity.
     */
    private static final String TAG = "PersonCenter";
    @BindView(R.id.header_iv)
    ImageView headerIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.edt_tv)
    TextView edtTv;
    @BindView(R.id.bz_tv)
    TextView bzTv;
    @BindView(R.id.history_accord_tv)
    TextView historyAccordTv;
    @BindView(R.id.ghj_tv)
    TextView ghjTv;
    @BindView(R.id.share_tv)
    TextView shareTv;
    @BindView(R.id.help_center_tv)
    TextView helpCenterTv;
    @BindView(R.id.setting_tv)
    TextView settingTv;
    @BindView(R.id.is_bind_wx_tv)
    TextView isBindWxTv;
    /**
     * Reports back through getMainAccountSuccess or getMainAccountFailure; created in onCreate
     * before the first request.
     */
    private MainAccountPresenter mPresenter;
    /**
     * Built once by initSharePop; all of its buttons report to this activity's onClick.
     */
    private CustomPopupWindow sharePop;
    /**
     * Marks the profile edit screen's result so onActivityResult reloads only for that screen.
     */
    private static final int PERSON_CENTER_REQUEST_CODE = 100;
    /**
     * Stays null until getMainAccountSuccess runs, and is passed to the edit screen as its
     * "accountId" extra.
     */
    private String accountId;// 用户id

    private CustomShareUtils customShareUtils;//友盟的分享类
    private ShareContentPresenter shareContentPresenter;

    /**
     * These four fields stay null until getShareContentSuccess fills them, and share() reads them
     * only when its image load finishes.
     */
    private String shareIcon;//分享的图标url
    private String shareUrl;//分享的html url
    private String shareTitle;//分享的标题
    private String shareContent;//分享的内容描述
    /**
     * Decoded once in onCreate and used by share() when the icon cannot be loaded.
     */
    private Bitmap shareBitmap;//分享默认图片
    /**
     * Reports upload results to uploadWxAuthSuccess or uploadWxAuthError.
     */
    private BindWxPresenter bindWxPresenter;//绑定微信
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_center);
        // Must follow setContentView so the annotated views exist when they are bound; the
        // callbacks below write to them.
        ButterKnife.bind(this);
        mPresenter = new MainAccountPresenter(mContext, this);
        bindWxPresenter = new BindWxPresenter(mContext,this);
        customShareUtils = new CustomShareUtils(this);
        // Decoded here so the fallback image already exists before any share can fail.
        shareBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.applogo2);
        // Builds the popup before any click can reach sharePop.showAtLocation.
        initSharePop();
        // Starts the account request; its result arrives in getMainAccountSuccess or
        // getMainAccountFailure.
        mPresenter.getMainAccountData();
        //获取分享内容
        shareContentPresenter = new ShareContentPresenter(mContext, this);
        // A failure here is ignored, so sharing then works with the null fields.
        shareContentPresenter.getShareDownload();
    }

    private void initSharePop() {

        //分享对话框
        sharePop = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.pop_share)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(true)
                .setAnimationStyle(R.style.anim_popUpWindow_bottom)
                .build();
        // The popup routes every listed id to onClick, which acts only on the ids it has a case
        // for.
        sharePop.setOnClickListener(R.id.cancel_share_tv, this);
        sharePop.setOnClickListener(R.id.wx_tv, this);
        sharePop.setOnClickListener(R.id.friend_circle_tv, this);
        sharePop.setOnClickListener(R.id.weibo_tv, this);
        sharePop.setOnClickListener(R.id.qq_tv, this);
        sharePop.setOnClickListener(R.id.qq_zone_tv, this);
    }

    /**
     * One dispatcher for the listed ids; an id with no matching case falls to default and does
     * nothing.
     */
    @OnClick({R.id.back_iv, R.id.setting_tv, R.id.share_tv, R.id.bz_tv, R.id.edt_tv, R.id.history_accord_tv, R.id.ghj_tv,  R.id.help_center_tv, 2131231017})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.setting_tv:
                startActivity(new Intent(PersonCenterActivity.this, SettingActivity.class));
                break;
            case R.id.share_tv:
                // edtTv serves only as the window anchor; Gravity.BOTTOM with zero offsets pins
                // the popup to the bottom of the screen.
                sharePop.showAtLocation(edtTv, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.bz_tv:
                startActivity(new Intent(this, InsurePolicyInfoActivity.class));
                break;
            case R.id.edt_tv:
                Intent intent = new Intent(this, PersonInfoDetailsActivity.class);
                intent.putExtra("accountId", accountId);
                // Started for a result so that onActivityResult can reload the account after an
                // edit.
                startActivityForResult(intent, PERSON_CENTER_REQUEST_CODE);
                break;
            case R.id.history_accord_tv://体温事件记录
                startActivity(new Intent(this, TempRecordListActivity.class));
                break;
            case R.id.ghj_tv:
                startActivity(new Intent(this, AllowanceActivity.class));
                break;
            case R.id.help_center_tv:
                startActivity(new Intent(this, HelpCenterActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass: a cancelled edit or another request code leaves the shown data as
        // it is.
        if (requestCode == PERSON_CENTER_REQUEST_CODE && resultCode == RESULT_OK) {
            Log.i(TAG, "onActivityResult:--------》 ");
            mPresenter.getMainAccountData();
        }
    }

    @Override
    public void getMainAccountFailure(String errorMessage) {
        // The views keep whatever they showed before; only a toast reports the failure.
        ToastUtils.showToast(mContext, errorMessage);
    }

    @Override
    public void getMainAccountSuccess(MainAccountBean bean) {
        MainAccountBean.SmUserModelBean smUserModelBean = bean.getSmUserModel();
        // Stored for the edit screen's extra; each successful reload overwrites it.
        accountId = smUserModelBean.getAccountId();
        String accountName = smUserModelBean.getName();
        // A null icon becomes "" so the startsWith check below cannot throw.
        String icon = smUserModelBean.getIcon() != null ? smUserModelBean.getIcon(): "";
        nameTv.setText(accountName);//姓名
        phoneTv.setText(smUserModelBean.getPhone());
        //是否绑定微信，0是未绑定
        if(smUserModelBean.getIsBind()==0){
            isBindWxTv.setText("(未绑定微信)");
            isBindWxTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindWX();
                }
            });
        }else{
            isBindWxTv.setText("(已绑定微信)");
            isBindWxTv.setTextColor(getResources().getColor(R.color.color_23));
        }
        // An icon starting with "http" is loaded as is; a relative one such as "img/a.png" gets
        // the server base from the tempsteward.server property, or its default, put in front.
        if(icon.startsWith("http")){
            GlideHelper.loadUserHeader(mContext, icon, headerIv);
        }else{
            GlideHelper.loadUserHeader(mContext, System.getProperty("tempsteward.server", "http://www.host.example:8080/") + icon, headerIv);
        }

    }

    /**
     * 绑定微信
     */
    private void bindWX() {
        // Without the WeChat client installed, a toast is shown and authorization never starts.
        if(!MyApplication.umShareAPI.isInstall(this,SHARE_MEDIA.WEIXIN)){
            ToastUtils.showToast(mContext,"还没有安装微信客户端");
            return;
        }
        // Passing this activity as the UMAuthListener sends the outcome to onStart, onComplete,
        // onError or onCancel below.
        MyApplication.umShareAPI.getPlatformInfo(this,SHARE_MEDIA.WEIXIN,this);
    }
    @Override
    public void onClick(View view) {
        // The share popup's dispatcher. share() only starts an image load, so the popup closes
        // before the actual share happens.
        switch (view.getId()) {
            case R.id.cancel_share_tv:
                sharePop.dismiss();
                break;
            case R.id.wx_tv://微信好友
                // 1 and 2 are the type values share() passes on: WeChat friend and WeChat moments.
                share(1);
                sharePop.dismiss();
                break;
            case R.id.friend_circle_tv://微信好友朋友圈
                share(2);
                sharePop.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void getShareContentSuccess(ShareDownloadBean shareDownloadBean) {
        // Only stores the values; nothing is shown until the user shares.
        shareTitle = shareDownloadBean.getTitl();
        shareContent = shareDownloadBean.getContent();
        shareIcon = shareDownloadBean.getIcon();
        shareUrl = shareDownloadBean.getUrl();
    }

    /**
     * The share fields keep their previous values, which are null if no load has succeeded.
     */
    @Override
    public void getShareContentFailure(String errorMessage) {
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        Log.i(TAG, "onStart: 微信授权开始");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            // Logs the throwable and shows a fixed toast; the label keeps its listener, so another
            // tap retries.
            Log.i(TAG, "onError:------------> 授权失败 "+throwable.toString());
            ToastUtils.showToast(mContext,"微信授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int action) {
        Log.i(TAG, "onCancel:------------> 授权取消");
        // Cancelling leaves the binding state unchanged.
        ToastUtils.showToast(mContext,"取消微信授权");
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
        Log.i(TAG, "onComplete:------------> 授权成功");
        // A null map gets neither a toast nor an upload.
        if(map!=null){
            ToastUtils.showToast(mContext,"微信授权成功");
            // Each value is read by key; a missing key gives null, which is passed to the upload
            // unchanged.
            String accessToken = map.get("accessToken");
            String openId = map.get("openid");
            String unionId = map.get("unionid");
            String nickname = map.get("screen_name");
            String genderStr = map.get("gender");
            String city = map.get("city");
            String province = map.get("province");
            String country = map.get("country");
            String imageUrl = map.get("profile_image_url");
            // Only some of the read values are uploaded; city, province and country are only
            // logged.
            Log.i(TAG, "openid:----------->"+openId);
            Log.i(TAG, "unionid:----------->"+unionId);
            Log.i(TAG, "nickname:----------->"+nickname);
            Log.i(TAG, "gender:----------->"+genderStr);
            Log.i(TAG, "city:----------->"+city);
            Log.i(TAG, "province:----------->"+province);
            Log.i(TAG, "country:----------->"+country);
            Log.i(TAG, "profile_image_url:----------->"+imageUrl);
            //上传微信授权信息
            bindWxPresenter.uploadWxAuth(accessToken,openId,unionId,nickname,genderStr,imageUrl);
        }

    }

    @Override
    public void uploadWxAuthSuccess(WeiXinAuthResponseBean weiXinAuthResponseBean) {
        // The click listener set in getMainAccountSuccess is removed with the unbound state.
        isBindWxTv.setText("(已绑定微信)");
        isBindWxTv.setOnClickListener(null);
    }
    @Override
    public void uploadWxAuthError(String errMsg) {
     // The label keeps its click listener after an error, so the user can tap it to try binding
     // again.
     ToastUtils.showToast(mContext,errMsg);
    }
    /**
     * 分享
     * @param type 1:微信 2:微信朋友圈
     */
    private void share(final int type) {
        // Loads the icon at its original size as a Bitmap from the server base plus shareIcon.
        // Exactly one of the two callbacks calls shareLink: the loaded image on success, the
        // default logo on failure.
        Glide.with(mContext).asBitmap()
                .load(System.getProperty("tempsteward.server", "http://www.host.example:8080/") + shareIcon)
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The text fields are read when the load finishes, not when the button
                        // was tapped.
                        customShareUtils.shareLink(type, shareUrl, shareTitle,
                                shareContent, resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // The default picture stands in for an icon that fails to load.
                        customShareUtils.shareLink(type, shareUrl, shareTitle, shareContent, shareBitmap);
                    }
                });
    }
}
