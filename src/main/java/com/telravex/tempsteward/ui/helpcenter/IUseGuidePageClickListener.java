/*
 * Callback for a tapped guide page. GuideActivity implements it and hands itself to
 * UseGuideAdapter.
 */
package com.telravex.tempsteward.ui.helpcenter;

public interface IUseGuidePageClickListener {
    void clickPage();
}
