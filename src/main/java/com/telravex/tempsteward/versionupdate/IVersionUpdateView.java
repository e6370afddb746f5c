/*
 * Callbacks the version-update presenter uses to hand the screen either a fetched update record or
 * a failure message.
 */
package com.telravex.tempsteward.versionupdate;

import com.telravex.tempsteward.base.BaseView;
import com.telravex.tempsteward.bean.VersionUpdateBean;

public interface IVersionUpdateView extends BaseView {
    void getVersionUpdateSuccess(VersionUpdateBean result);

    void getVersionUpdateFailure(String reason);

}
