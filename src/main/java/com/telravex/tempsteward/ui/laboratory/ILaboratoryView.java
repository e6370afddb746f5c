package com.telravex.tempsteward.ui.laboratory;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.DataInputBean;
import com.telravex.tempsteward.bean.SaveAnalysisReportBean;

/**
 * 化验单接口
 */
public interface ILaboratoryView extends BaseView {
    /**
     * 获取辅助检查识别数据成功
     *
     * @param dataInputBean
     */
    void getLaboratoryDataSuccess(DataInputBean dataInputBean);

    /**
     * 获取辅助检查识别数据失败
     *
     * @param msg
     */
    void getLaboratoryDataFailure(String msg);

    /**
     * 保存辅助检查解析结果数据成功
     *
     * @param baseBean
     */
    void saveAnalysisReportSuccess(SaveAnalysisReportBean baseBean);

    /**
     * 保存辅助检查解析结果失败
     *
     * @param errorMsg
     */
    void saveAnalysisReportFailure(String errorMsg);

}
