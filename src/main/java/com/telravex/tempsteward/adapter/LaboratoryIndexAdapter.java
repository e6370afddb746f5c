/*
 * Binds each template entry of an analysed report to a row of three text fields, with a single row
 * layout and no click handling.
 */
package com.telravex.tempsteward.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.bean.ReportAnalysisDetailsBean;

import java.util.List;

/**
 * Template rows of the analysed report: template name, index name and advice.
 */
public class LaboratoryIndexAdapter extends RecyclerView.Adapter<LaboratoryIndexAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Kept as the caller's own list, so changes to it appear only after the caller sends a notify
     * call.
     */
    private List<ReportAnalysisDetailsBean.ResultBean.DataBean.TemplateListBean> mList;

    public LaboratoryIndexAdapter(Context context, List<ReportAnalysisDetailsBean.ResultBean.DataBean.TemplateListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_laboratory_index, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bean is read again on each bind, so a recycled row takes all three texts from its
        // new position.
        ReportAnalysisDetailsBean.ResultBean.DataBean.TemplateListBean bean = mList.get(position);
        holder.templateNameTv.setText(bean.getTemplateName());
        holder.indexNameTv.setText(bean.getIndexName());
        holder.adviseTv.setText(bean.getAdvise());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The three views are looked up once per inflated row, so binding only has to set text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView templateNameTv;
        TextView indexNameTv;
        TextView adviseTv;

        ViewHolder(View itemView) {
            super(itemView);
            templateNameTv = itemView.findViewById(R.id.item_template_name_tv);
            indexNameTv = itemView.findViewById(R.id.item_index_name_tv);
            adviseTv = itemView.findViewById(R.id.item_advise_tv);
        }
    }
}
