/*
 * Static helpers for XRecyclerView; setEmptyViewWithTitle inflates the empty_view layout, sets the
 * text of its title_tv and installs it as the list's empty view.
 */
package com.telravex.tempsteward.config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.telravex.tempsteward.R;

public class RecyclerViewConfig {

    public static void setEmptyViewWithTitle(Context context, XRecyclerView mRecyclerView, String title) {//这是个没有数据时展示的内容
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the next line sets layout params by hand to fill both width
        // and height.
        View emptyView = inflater.inflate(R.layout.empty_view, null, false);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView titleTv = emptyView.findViewById(R.id.title_tv);
        // empty_view must contain title_tv; otherwise findViewById returns null and setText
        // throws.
        titleTv.setText(title);
        // Each call inflates a new view, so a second call builds a separate empty view.
        mRecyclerView.setEmptyView(emptyView);
    }


    public static void addNoMoreView(Context context, XRecyclerView mRecyclerView) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

}
