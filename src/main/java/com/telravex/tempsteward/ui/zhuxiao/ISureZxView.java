/*
 * View callbacks that receive the outcome of a deregistration request: the response bean, or an
 * error message.
 */
package com.telravex.tempsteward.ui.zhuxiao;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.SurezxBean;

public interface ISureZxView extends BaseView {
    void surezxsuccess(SurezxBean surezxBean);

    void surezxError(String error);

}
