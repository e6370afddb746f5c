/*
 * Pages through ready-made guide views and makes only the final page act as a button that reports
 * to IUseGuidePageClickListener.
 */
package com.telravex.tempsteward.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.telravex.tempsteward.ui.helpcenter.IUseGuidePageClickListener;

import java.util.List;

/**
 * Guide pager over ready-made views; a tap on the last page is passed to the listener.
 */
public class UseGuideAdapter extends PagerAdapter {

    private List<View> mList;
    private IUseGuidePageClickListener mListener;

    public UseGuideAdapter(Context context, List<View> list, IUseGuidePageClickListener listener) {
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mList.get(position);
        // With an empty list, size minus one is -1, which no position matches. The listener is set
        // again each time the last page is instantiated, replacing the earlier one.
        if (position == mList.size() - 1) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener from the constructor must be non-null by the time the last page
                    // is tapped.
                    mListener.clickPage();
                }
            });
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
