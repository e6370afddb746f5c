/*
 * Lists lab reports with the hospital, the check time and an analysed or not-analysed label taken
 * from the report's status. Tapping a row starts LaboratoryDataInputActivity with the report's id,
 * its status and a marker for an existing report.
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
import com.telravex.tempsteward.bean.LaboratoryReportBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.ui.laboratory.LaboratoryDataInputActivity;

import java.util.List;

/**
 * Lab report rows; a tap reopens the data input screen for that report (from = 11).
 */
public class LaboratoryRecordAdapter extends RecyclerView.Adapter<LaboratoryRecordAdapter.ViewHolder> {

    private Context mContext;
    private List<LaboratoryReportBean.ResultBean> mList;

    public LaboratoryRecordAdapter(Context context, List<LaboratoryReportBean.ResultBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_laboratory_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LaboratoryReportBean.ResultBean bean = mList.get(position);
        holder.hospitalTv.setText(bean.getHospitalName());
        holder.timeTv.setText(bean.getCheckTime());
        // Status true gives the first label and false the second; the same flag is later passed as
        // the status extra.
        holder.statusTv.setText(bean.isStatus() ? "已分析" : "未分析");
        // A new listener is set on each bind and captures the bean at that position. A recycled
        // row therefore opens the report it shows now, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LaboratoryDataInputActivity.class);
                intent.putExtra("reportId", bean.getReportId());
                intent.putExtra("status", bean.isStatus());
                intent.putExtra("from", MainConstant.FROM_HAS_REPORT_ID);
                // The screen is started from the context given to the constructor, which should be
                // an Activity. A plain application context cannot start an activity without a
                // new-task flag.
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView hospitalTv;
        TextView timeTv;
        TextView statusTv;

        ViewHolder(View itemView) {
            super(itemView);
            hospitalTv = itemView.findViewById(R.id.item_hospital_tv);
            timeTv = itemView.findViewById(R.id.item_time_tv);
            statusTv = itemView.findViewById(R.id.item_status_tv);
        }
    }
}
