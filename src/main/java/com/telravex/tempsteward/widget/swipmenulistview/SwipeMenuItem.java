/*
 * A plain holder that SwipeMenuListView reads when it builds each menu button. background is a
 * resource id, with 0 meaning none. width is in pixels and becomes the button's layout width.
 * titleSize is in sp. titleColor is a colour value, not a resource id.
 */
package com.telravex.tempsteward.widget.swipmenulistview;

import android.content.Context;

/**
 * One button of a row's swipe menu: background colour resource, width in px, title and its
 * size (sp) and colour.
 */
public class SwipeMenuItem {

    private Context mContext;
    private int background;
    /**
     * Left at 0, the button gets zero width and cannot be seen.
     */
    private int width;
    private String title;
    private int titleSize;
    private int titleColor;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setBackground(int colorRes) {
        this.background = colorRes;
    }

    public int getBackground() {
        return background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
