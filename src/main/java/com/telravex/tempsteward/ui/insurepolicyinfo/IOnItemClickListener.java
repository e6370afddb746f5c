/*
 * Reports a tapped policy list entry to its host by the entry's id.
 */
package com.telravex.tempsteward.ui.insurepolicyinfo;

public interface IOnItemClickListener {
    void onItemClick(String insureId);
}
