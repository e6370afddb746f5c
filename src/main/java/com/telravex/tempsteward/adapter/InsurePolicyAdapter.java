/*
 * Binds bound policy summaries to rows of product name, insured person, sum insured and coverage
 * period; tapping a row passes that policy's id to IOnItemClickListener.
 */
package com.telravex.tempsteward.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.bean.SimpleInsurePolicyBean;
import com.telravex.tempsteward.ui.insurepolicyinfo.IOnItemClickListener;

import java.util.List;

/**
 * Bound policy rows; a tap hands the policy id to the listener.
 */
public class InsurePolicyAdapter extends RecyclerView.Adapter<InsurePolicyAdapter.ViewHolder> {

    private Context mContext;
    private List<SimpleInsurePolicyBean> mList;
    private IOnItemClickListener mListener;

    public InsurePolicyAdapter(Context context, List<SimpleInsurePolicyBean> list, IOnItemClickListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_insure_policy, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so the click listener captures this row's policy.
        final SimpleInsurePolicyBean bean = mList.get(position);
        holder.titleTv.setText(bean.getInsureProductName());
        // The label "被保险人:" means insured person.
        holder.nameTv.setText("被保险人:" + bean.getInsureName());
        // The label "保额:" means sum insured, in yuan ("元"); the cast drops any fraction, e.g.
        // 50000.75 shows as "保额:50000元".
        holder.coverageTv.setText("保额:" + (int) bean.getCoverage() + "元");
        // Coverage period: start and end as the bean holds them, joined by " 至 " (to).
        holder.timeTv.setText("保障期限:" + bean.getInsureEffectTime() + " 至 " + bean.getEndTime());
        // A new listener on each bind replaces the one a recycled holder carried, so taps always
        // report the row's current policy.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The rows follow the list, which is held by reference.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView nameTv;
        TextView coverageTv;
        TextView timeTv;

        ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_title_tv);
            nameTv = itemView.findViewById(R.id.item_name_tv);
            coverageTv = itemView.findViewById(R.id.item_coverage_tv);
            timeTv = itemView.findViewById(R.id.item_time_tv);
        }
    }
}
