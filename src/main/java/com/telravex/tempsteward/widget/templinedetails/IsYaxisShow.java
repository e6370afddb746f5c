/*
 * Callback that reports, through getStatus, whether the Y axis is open.
 */
package com.telravex.tempsteward.widget.templinedetails;

public interface IsYaxisShow {
    void getStatus(boolean isOpen);
}
