/*
 * Lists temperature test records with a name, a time span and the highest temperature. Tapping a
 * row opens TempRecordDetailsActivity2 with the record's id as testId and its account id, the only
 * data the row passes on.
 */
package com.telravex.tempsteward.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.bean.ReportListBean;
import com.telravex.tempsteward.ui.temprecorddetails.TempRecordDetailsActivity2;

import java.util.List;

/**
 * Report history rows; a tap opens the report screen for that record.
 */
public class TempRecordListAdapter extends RecyclerView.Adapter<TempRecordListAdapter.ViewHolder> {

    private Context mContext;
    private List<ReportListBean.ListBean> mList;

    public TempRecordListAdapter(Context context, List<ReportListBean.ListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_temp_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ReportListBean.ListBean bean = mList.get(position);
        holder.nameTv.setText(bean.getName());
        // Start and end are joined by a tilde. A null value shows as the word null, because string
        // concatenation turns null into that text.
        holder.timeTv.setText(bean.getStartTime() + " ~ " + bean.getEndTime());
        // The highest temperature is shown as the bean gives it, between a fixed label and a
        // degree-Celsius sign, with no rounding here.
        holder.maxTempTv.setText("最高体温:" + bean.getMaxTemperature() + "℃");
        // Set anew on each bind with the bean at that position captured, so a recycled row opens
        // its current record.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TempRecordDetailsActivity2.class);
                intent.putExtra("testId", bean.getId());
                intent.putExtra("accountId", bean.getAccountId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView timeTv;
        TextView maxTempTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.item_name_tv);
            timeTv = itemView.findViewById(R.id.item_time_tv);
            maxTempTv = itemView.findViewById(R.id.item_max_temp_tv);
        }
    }
}
