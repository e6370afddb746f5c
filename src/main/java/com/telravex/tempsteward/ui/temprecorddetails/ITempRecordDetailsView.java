/*
 * Callbacks the presenter uses to hand the screen the results of two requests: one group of
 * temperature readings, and the records linked to the report. Each request has a success method
 * and a failure method carrying a message.
 */
package com.telravex.tempsteward.ui.temprecorddetails;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.AboutReportBean;
import com.telravex.tempsteward.bean.OneGroupTempDataBean;

public interface ITempRecordDetailsView extends BaseView {

    /**
     * 获取一组测量的体温数据成功
     * @param bean
     */
    void getOneGroupTempDataSuccess(OneGroupTempDataBean bean);
    /**
     * 获取一组测量的体温数据失败
     * @param s
     */
    void getOneGroupTempDataFailure(String msg);

    /**
     * 获取与该报告相关的症状感觉、服药记录、看医生建议记录成功
     * @param bean
     */
    void getAboutReportSymSuccess(AboutReportBean bean);

    /**
     * 获取与该报告相关的症状感觉、服药记录、看医生建议记录失败
     */
    void getAboutReportSymFailure(String msg);

}
