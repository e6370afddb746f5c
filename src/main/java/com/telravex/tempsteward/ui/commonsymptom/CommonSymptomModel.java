/*
 * Wraps HttpUtils.getSymptomData, passing the dimension through unchanged and returning its
 * Observable for CommonSymptomPresenter to subscribe to.
 */
package com.telravex.tempsteward.ui.commonsymptom;

import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.CommonSymptomBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

public class CommonSymptomModel extends BaseModel {

    /**
     * 获取常见症状相关的数据
     *
     * @param dimension 维度
     * @return 常见症状的集合
     */
    public Observable<CommonSymptomBean> getCommonSymptomData(int dimension) {
        return HttpUtils.getSymptomData(dimension);
    }

}
