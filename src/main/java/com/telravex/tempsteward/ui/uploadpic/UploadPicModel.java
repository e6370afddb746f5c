/*
 * Turns local file paths into `File` objects and uploads them through `HttpUtils`, then applies
 * `RxSchedulers` so the caller can subscribe straight away.
 */
package com.telravex.tempsteward.ui.uploadpic;

import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.UploadImgBean;
import com.telravex.tempsteward.rxjava.RxSchedulers;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadPicModel extends BaseModel {
    public Observable<UploadImgBean> uploadPics(List<String> picsUrl) {
        List<File> files = new ArrayList<>();
        // An empty path list skips the loop, and an empty file list is still passed to the upload
        // call.
        if (picsUrl.size() > 0) {
            for (String url : picsUrl) {
                // Each path becomes a `File` without any check that it exists.
                files.add(new File(url));
            }
        }
        return HttpUtils.uploadPics(files)
                .compose(RxSchedulers.<UploadImgBean>applySchedulers());
    }
}
