/*
 * Supplies the share download content as an Observable by delegating to HttpUtils, and the
 * presenter subscribes to it.
 */
package com.telravex.tempsteward.ui.sharecontent;

import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.ShareDownloadBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

public class ShareContentModel extends BaseModel {

    public Observable<ShareDownloadBean> getShareDownload() {
        return HttpUtils.getShareDownload();
    }

}
