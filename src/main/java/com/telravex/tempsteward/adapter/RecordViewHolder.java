/*
 * Fills one record row from plain values so that the symptom, medication and visit adapters can
 * share it. Each part hides itself when it has no content.
 */
package com.telravex.tempsteward.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.helper.DensityHelper;
import com.telravex.tempsteward.helper.GlideHelper;

import java.util.List;

/**
 * Row of the symptom, medication and doctor-visit lists (item_record): time, tags, text and photos.
 */
class RecordViewHolder extends RecyclerView.ViewHolder {

    private TextView timeTv;
    private TextView tagsTv;
    private TextView contentTv;
    private LinearLayout picLayout;

    RecordViewHolder(View itemView) {
        super(itemView);
        timeTv = itemView.findViewById(R.id.item_time_tv);
        tagsTv = itemView.findViewById(R.id.item_tags_tv);
        contentTv = itemView.findViewById(R.id.item_content_tv);
        picLayout = itemView.findViewById(R.id.item_pic_layout);
    }

    void bind(String generateTime, List<String> strList, String content, List<String> picList) {
        // A null time still shows the fixed prefix, with nothing after it.
        timeTv.setText("时间:" + (generateTime == null ? "" : generateTime));
        tagsTv.setText(strList == null ? "" : TextUtils.join("、", strList));
        // Tags are joined with a separator, and the view is hidden when the list is null or empty.
        tagsTv.setVisibility(strList == null || strList.isEmpty() ? View.GONE : View.VISIBLE);
        contentTv.setText(content);
        contentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        // A recycled row keeps its old images, so the strip is emptied before the new pictures are
        // added.
        picLayout.removeAllViews();
        picLayout.setVisibility(picList == null || picList.isEmpty() ? View.GONE : View.VISIBLE);
        if (picList == null) {
            return;
        }
        int size = DensityHelper.dp2px(itemView.getContext(), 60);
        for (String pic : picList) {
            ImageView iv = new ImageView(itemView.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // The gap is an eighth of the side, by integer division; a 180 px side gives a 22 px
            // margin.
            lp.rightMargin = size / 8;
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each picture value is appended to a base taken from the tempsteward.server system
            // property, which has a built-in default, so it is expected to be a path relative to
            // that base.
            GlideHelper.loadImage(itemView.getContext(), System.getProperty("tempsteward.server", "http://img.example:8080/") + pic,
                    iv, R.drawable.mrtp_80, R.drawable.mrtp_80);
            picLayout.addView(iv);
        }
    }
}
