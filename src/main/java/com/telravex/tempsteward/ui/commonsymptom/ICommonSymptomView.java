/*
 * Callbacks CommonSymptomPresenter uses to return symptom data, or a failure message, to its
 * screen.
 */
package com.telravex.tempsteward.ui.commonsymptom;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.CommonSymptomBean;

public interface ICommonSymptomView extends BaseView {
    //获取常见症状成功
    void getCommonSymptomSuccess(CommonSymptomBean result);

    //获取常见症状失败
    void getCommonSymptomSFailure(String msg);
}
