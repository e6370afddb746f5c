/*
 * Callbacks the add-member screen implements so the presenter can report portrait uploads and
 * member submissions as a response bean or a failure message.
 */
package com.telravex.tempsteward.ui.addmemberinfo;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.AddMemberInfoBean;
import com.telravex.tempsteward.bean.UploadImgBean;

public interface IAddMemberInfoView extends BaseView {
    void uploadPortraitSuccess(UploadImgBean uploadImgBean);
    void uploadPortraitFailure(String msg);
    void addMemberInfoSuccess(AddMemberInfoBean addMemberInfoBean);
    void addMemberInfoFailure(String msg);
}
