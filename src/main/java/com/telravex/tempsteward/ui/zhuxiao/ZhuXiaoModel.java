/*
 * Thin model for the cancellation code request: getZxGetcode passes the phone string to
 * HttpUtils.getZXcode and returns its Observable unchanged.
 */
package com.telravex.tempsteward.ui.zhuxiao;

import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.ZxGetCodeBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

public class ZhuXiaoModel extends BaseModel {
    public Observable<ZxGetCodeBean> getZxGetcode(String phone) {
        return HttpUtils.getZXcode(phone);
    }

}
