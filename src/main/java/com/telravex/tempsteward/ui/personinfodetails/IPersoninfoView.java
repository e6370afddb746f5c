/*
 * Callbacks a person-info presenter uses to report, one success or failure pair each, the results
 * of loading a person's profile, uploading a portrait and saving profile changes.
 */
package com.telravex.tempsteward.ui.personinfodetails;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.ModifyPersonInfo;
import com.telravex.tempsteward.bean.ModifyPortrait;
import com.telravex.tempsteward.bean.PersonInfoBean;

public interface IPersoninfoView extends BaseView {
    void getPersonInfoSuccess(PersonInfoBean data);

    void getPersonInfoFailure(String msg);

    void uploadPortraitSuccess(ModifyPortrait data);

    void uploadPortraitFailure(String msg);

    void modifyPersonInfoSuccess(ModifyPersonInfo data);

    void modifyPersonInfoFailure(String msg);
}
