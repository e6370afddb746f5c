package com.telravex.tempsteward.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telravex.tempsteward.constant.MainConstant;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's screens: mContext, permission results through EasyPermissions, and the picked
 * pictures waiting for upload. A picker result (188) appends the paths to mToUploadPicList; a
 * viewer result (100 with result 101) removes the picture at "position"; both then call addPic
 * with the whole list.
 */
public class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    protected Context mContext;
    /**
     * Local paths of the picked pictures not uploaded yet (the compressed file when there is one).
     */
    protected List<String> mToUploadPicList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            refreshAdapter(PictureSelector.obtainMultipleResult(data));
        } else if (requestCode == MainConstant.REQUEST_CODE_PLUS_IMG && resultCode == MainConstant.IMG.RESULT_CODE_PLUS_IMG) {
            int position = data.getIntExtra(MainConstant.IMG.POSITION, 0);
            if (position < mToUploadPicList.size()) {
                mToUploadPicList.remove(position);
                addPic(mToUploadPicList);
            }
        }
    }

    /**
     * Appends the picked pictures to mToUploadPicList and hands the whole list to addPic.
     */
    public void refreshAdapter(List<LocalMedia> picList) {
        for (LocalMedia media : picList) {
            mToUploadPicList.add(media.isCompressed() ? media.getCompressPath() : media.getPath());
        }
        addPic(mToUploadPicList);
    }

    /**
     * Called with the whole pending list after it changed; screens showing it override this.
     */
    public void addPic(List<String> picList) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
