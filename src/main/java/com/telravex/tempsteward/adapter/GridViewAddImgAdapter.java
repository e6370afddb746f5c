/*
 * Shows picked image paths in a grid, loaded with Glide through GlideHelper, followed by an extra
 * add cell while the list is below MAX_SELECT_PIC_NUM.
 */
package com.telravex.tempsteward.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.helper.GlideHelper;

import java.util.List;

/**
 * Picked photos (local paths) followed by one "add" cell while fewer than 9 are held; the callers
 * treat the last cell as "add" unless the list is full.
 */
public class GridViewAddImgAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;

    public GridViewAddImgAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // With a limit of 9, three paths give 4 cells, the last being add, and nine give 9 cells
        // with no add cell.
        return mList.size() < MainConstant.MAX_SELECT_PIC_NUM ? mList.size() + 1 : MainConstant.MAX_SELECT_PIC_NUM;
    }

    @Override
    public Object getItem(int position) {
        // Null marks the add cell, so callers must not treat it as a path.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_add_img, parent, false);
        }
        ImageView iv = convertView.findViewById(R.id.item_img_iv);
        if (position < mList.size()) {
            // The same drawable serves as both placeholder and error image.
            GlideHelper.loadImage(mContext, mList.get(position), iv, R.drawable.mrtp_80, R.drawable.mrtp_80);
        } else {
            // Set explicitly because a recycled view may still show a photo.
            iv.setImageResource(R.drawable.add_img);
        }
        return convertView;
    }
}
