/*
 * Callback handed to the list adapter to report a tapped item's bounty id.
 */
package com.telravex.tempsteward.ui.allowance;

public interface IOnClickAllowanceItemListener {
    void clickAllowanceListener(String bountyId);
}
