/*
 * Thin model that passes the version name to HttpUtils and returns its Observable of update info
 * unchanged, leaving subscription to the caller.
 */
package com.telravex.tempsteward.versionupdate;

import com.telravex.tempsteward.bean.VersionUpdateBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

public class VersionUpdateModel {
    public Observable<VersionUpdateBean> getVersionUpdateInfo(String versionName) {
        return HttpUtils.getVersionUpdateInfo(versionName);
    }
}
