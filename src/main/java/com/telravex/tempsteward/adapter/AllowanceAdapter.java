/*
 * Binds allowance items from a list held by reference into rows showing title, amount and receive
 * state; taps on unreceived rows go to the listener with the item id.
 */
package com.telravex.tempsteward.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.bean.AllowanceListBean;
import com.telravex.tempsteward.ui.allowance.IOnClickAllowanceItemListener;

import java.util.List;

/**
 * Allowance rows; only an item not yet received (status 0) reacts to a tap.
 */
public class AllowanceAdapter extends RecyclerView.Adapter<AllowanceAdapter.ViewHolder> {

    private Context mContext;
    private List<AllowanceListBean.ListBean> mList;
    private IOnClickAllowanceItemListener mListener;

    public AllowanceAdapter(Context context, List<AllowanceListBean.ListBean> list, IOnClickAllowanceItemListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_allowance, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so the anonymous click listener can capture this item.
        final AllowanceListBean.ListBean bean = mList.get(position);
        boolean notReceived = bean.getStatus() == 0;
        holder.titleTv.setText(bean.getTitle());
        // The amount gets a yuan sign prefix, e.g. 5 shows as "¥5".
        holder.amountTv.setText("¥" + bean.getAmount());
        // Shows "领取" (receive) for status 0 and "已领取" (received) for any other status.
        holder.statusTv.setText(notReceived ? "领取" : "已领取");
        holder.statusTv.setEnabled(notReceived);
        // Received rows get a null listener because holders are recycled: without it, a row last
        // bound to an unreceived item would keep firing clicks with that item's id.
        holder.itemView.setOnClickListener(notReceived ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.clickAllowanceListener(bean.getId());
            }
        } : null);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list; the caller must notify after changing it.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView amountTv;
        TextView statusTv;

        ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_title_tv);
            amountTv = itemView.findViewById(R.id.item_amount_tv);
            statusTv = itemView.findViewById(R.id.item_status_tv);
        }
    }
}
