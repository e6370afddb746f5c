/*
 * Callbacks through which the presenter delivers a check's index list or a failure message to the
 * screen.
 */
package com.telravex.tempsteward.ui.addmissdata;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.CheckItemBean;

public interface IAddMissDataView extends BaseView {

    void getCheckItemBeanSuccess(CheckItemBean checkItemBean);

    void getCheckItemBeanFailure(String msg);
}
