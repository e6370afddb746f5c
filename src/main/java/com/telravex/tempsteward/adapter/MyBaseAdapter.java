/*
 * Turns a list of strings into text rows for a list widget, one row per string.
 */
package com.telravex.tempsteward.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telravex.tempsteward.R;

import java.util.List;

/**
 * One text row per string, for the picker list in a popup.
 */
public class MyBaseAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;

    public MyBaseAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id stays tied to an item only while the list is not
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused, and a row is inflated only when none is given. The
        // text view is looked up again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_text_tv)).setText(mList.get(position));
        return convertView;
    }
}
