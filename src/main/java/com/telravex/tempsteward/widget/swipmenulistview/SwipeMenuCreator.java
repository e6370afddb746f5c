/*
 * Callback that receives a SwipeMenu to fill with its menu items.
 */
package com.telravex.tempsteward.widget.swipmenulistview;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
