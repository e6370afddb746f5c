/*
 * Shares a picture or a web link to a chosen channel through the Umeng social SDK and reports the
 * outcome to the user. Each public share method builds a ShareAction for the channel, attaches its
 * media and registers this object as the listener. The SDK's callbacks then drive the shared
 * progress dialog: onStart shows it, and the result, error and cancel callbacks dismiss it and
 * show a toast with the outcome.
 */
package com.ixletia.umeng;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.telravex.tempsteward.widget.UploadDialog;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class CustomShareUtils implements UMShareListener {
    private static final String TAG = "CustomShareUtils";
    private Activity mActivity;
    /**
     * Created in getShareAction for each known channel and null until then, so onStart and
     * dismissDialog check for null.
     */
    private UploadDialog mUploadDialog;

    public CustomShareUtils(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Maps a UMengConstant.Share channel id to its platform on a fresh ShareAction, e.g. 4 gives
     * SHARE_MEDIA.QQ, and prepares the redirect dialog.
     */
    private ShareAction getShareAction(int channel) {
        ShareAction action = new ShareAction(mActivity);
        switch (channel) {
            case UMengConstant.Share.WEIXIN:
                mUploadDialog = new UploadDialog(mActivity, "正在跳转...");
                action.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case UMengConstant.Share.FRIEND_CIRCLE:
                mUploadDialog = new UploadDialog(mActivity, "正在跳转...");
                action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case UMengConstant.Share.SINA_WEIBO:
                mUploadDialog = new UploadDialog(mActivity, "正在跳转...");
                action.setPlatform(SHARE_MEDIA.SINA);
                break;
            case UMengConstant.Share.QQ:
                mUploadDialog = new UploadDialog(mActivity, "正在跳转...");
                action.setPlatform(SHARE_MEDIA.QQ);
                break;
            case UMengConstant.Share.QQ_ZONE:
                mUploadDialog = new UploadDialog(mActivity, "正在跳转...");
                action.setPlatform(SHARE_MEDIA.QZONE);
                break;
            // Other ids, such as SAVE_PIC (6), set no platform and keep whatever dialog an earlier
            // call created.
            default:
                break;
        }
        return action;
    }

    /**
     * Sends a packaged image resource, given by its id, with title as the share text.
     */
    public void sharePic(int channel, String title, int icon) {
        ShareAction shareAction = getShareAction(channel);
        //分享图片,这里必须传本地图片
        shareAction.setCallback(this).withText(title)
                .withMedia(new UMImage(mActivity, icon))
                .share();
    }

    public void sharePic(int channel, Bitmap bitmap, boolean compress) {
        ShareAction shareAction = getShareAction(channel);
        //分享图片
        UMImage image = new UMImage(mActivity, bitmap);
        // When set, the SDK compresses the bitmap with its QUALITY style; otherwise the default
        // style stays.
        if (compress)
            image.compressStyle = UMImage.CompressStyle.QUALITY;
        shareAction.setCallback(this)
                .withMedia(image)
                .share();
    }

    public void shareLink(int channel, String url, String title, String desc, Bitmap bitmap) {
        ShareAction shareAction = getShareAction(channel);
        //分享链接
        UMWeb web = new UMWeb(url);
        // The bitmap becomes the link card's thumbnail beside title and desc.
        UMImage image = new UMImage(mActivity, bitmap);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(desc);

        shareAction.setCallback(this)
                .withMedia(web)
                .share();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Log.i(TAG, "onStart: " + "分享开始");
        if (mUploadDialog != null) {
            mUploadDialog.show();
        }
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Log.i(TAG, "onResult: " + "分享成功");
        dismissDialog();
        Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {
        Log.i(TAG, "onError:" + "------> share_media " + platform + "  errorMsg " + throwable.toString());
        dismissDialog();
        Toast.makeText(mActivity, "分享错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Log.i(TAG, "onCancel:" + platform + "------>" + "分享取消了 ");
        dismissDialog();
        Toast.makeText(mActivity, "取消了分享", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only dismisses a dialog that is showing, so repeated callbacks or outside calls do nothing
     * extra.
     */
    public void dismissDialog() {
        if (mUploadDialog != null && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
        }
    }
}
