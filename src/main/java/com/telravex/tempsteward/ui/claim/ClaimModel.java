/*
 * Supplies the claim list as an Observable by delegating to HttpUtils, for ClaimPresenter to
 * subscribe to.
 */
package com.telravex.tempsteward.ui.claim;

import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.ClaimListBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

public class ClaimModel extends BaseModel {

    /**
     * 获取保险理赔列表数据
     *
     * @return result
     */
    public Observable<ClaimListBean> getClaimListData() {
        return HttpUtils.getClaimListData();
    }

}
