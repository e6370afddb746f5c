/*
 * Callback ClaimListActivity gives to ClaimAdapter for apply-claim taps.
 */
package com.telravex.tempsteward.ui.claim;

public interface IClickClaimListener {
    void clickApplyClaim();//点击理赔按钮，触发动作
}
