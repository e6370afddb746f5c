package com.telravex.tempsteward.widget.swipmenulistview;

import android.widget.BaseAdapter;

/**
 * Adapter for the swipe menu list that adds a per-row switch for whether swiping is allowed.
 */
public abstract class BaseSwipListAdapter extends BaseAdapter {

    /**
     * 获取item是否可以左右滑动
     *
     * @param position item的位置
     * @return true or false
     */
    public boolean getSwipEnableByPosition(int position) {
        // Every row can swipe unless a subclass overrides this.
        return true;
    }
}
