/*
 * Callbacks through which the upload presenter hands the screen either the server's upload result
 * or an error message.
 */
package com.telravex.tempsteward.ui.uploadpic;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.UploadImgBean;

public interface IUploadPicView extends BaseView {
    void uploadPicsSuccess(UploadImgBean uploadImgBean);

    void uploadPicsFailure(String errorMsg);
}
