/*
 * Binds each abnormal index entry to a grid cell of two text views, index name above template
 * name, reading from a list held by reference with no click handling.
 */
package com.telravex.tempsteward.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.bean.ExceptionIndexBean;

import java.util.List;

/**
 * Grid cell per abnormal index: the index name over its template name.
 */
public class ExceptionIndexAdapter extends RecyclerView.Adapter<ExceptionIndexAdapter.ViewHolder> {

    private Context mContext;
    private List<ExceptionIndexBean> mList;

    public ExceptionIndexAdapter(Context context, List<ExceptionIndexBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_exception_index, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both texts are set on every bind, so recycled cells never keep an earlier entry's names.
        ExceptionIndexBean bean = mList.get(position);
        holder.indexNameTv.setText(bean.getIndexName());
        holder.templateNameTv.setText(bean.getTemplateName());
    }

    @Override
    public int getItemCount() {
        // The cell count tracks the list; changes need a notify from the caller.
        return mList.size();
    }

    /**
     * The static holder caches the two views, so findViewById runs once per inflated cell rather
     * than on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView indexNameTv;
        TextView templateNameTv;

        ViewHolder(View itemView) {
            super(itemView);
            indexNameTv = itemView.findViewById(R.id.item_index_name_tv);
            templateNameTv = itemView.findViewById(R.id.item_template_name_tv);
        }
    }
}
