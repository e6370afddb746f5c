/*
 * Callbacks a view implements to receive the share download content or a failure message.
 */
package com.telravex.tempsteward.ui.sharecontent;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.ShareDownloadBean;

public interface IShareContentView extends BaseView {

    //获取分享下载链接的标题、描述等内容
    void getShareContentSuccess(ShareDownloadBean result);
    void getShareContentFailure(String errorMsg);

}
