/*
 * Binds claim items into rows of title, visit time and content, each with an apply button. Button
 * taps call the listener with no arguments, so every row triggers the same action whichever claim
 * it shows.
 */
package com.telravex.tempsteward.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.bean.ClaimListBean;
import com.telravex.tempsteward.ui.claim.IClickClaimListener;

import java.util.List;

/**
 * Claim rows; the row button hands over to the listener, which opens the claim dialog.
 */
public class ClaimAdapter extends RecyclerView.Adapter<ClaimAdapter.ViewHolder> {

    private Context mContext;
    private List<ClaimListBean.ListBean> mList;
    private IClickClaimListener mListener;

    public ClaimAdapter(Context context, List<ClaimListBean.ListBean> list, IClickClaimListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_claim, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClaimListBean.ListBean bean = mList.get(position);
        holder.titleTv.setText(bean.getTitle());
        // The visit time is shown as the string the bean holds, with no formatting here.
        holder.timeTv.setText(bean.getVisitTime());
        holder.contentTv.setText(bean.getContent());
        // A new listener is set on each bind, replacing the one a recycled holder carried.
        holder.applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.clickApplyClaim();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is held by reference; the caller must notify after changing it.
        return mList.size();
    }

    /**
     * Static so holders keep no reference to the adapter; the views are looked up once per
     * inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView timeTv;
        TextView contentTv;
        Button applyBtn;

        ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_title_tv);
            timeTv = itemView.findViewById(R.id.item_time_tv);
            contentTv = itemView.findViewById(R.id.item_content_tv);
            applyBtn = itemView.findViewById(R.id.item_apply_btn);
        }
    }
}
