/*
 * Callbacks for the symptom screens: the outcome of adding a symptom record and of loading the
 * symptom list, each as a result or an error message.
 */
package com.telravex.tempsteward.ui.symptom;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.AddSymptomBean;
import com.telravex.tempsteward.bean.SymptomListBean;

public interface ISymptomView extends BaseView {

    //添加症状信息
    void addSymptomSuccess(AddSymptomBean result);
    void addSymptomFailure(String errorMsg);

    //查询症状信息列表
    void getSymptomListSuccess(SymptomListBean result);
    void getSymptomListFailure(String errorMsg);

}
