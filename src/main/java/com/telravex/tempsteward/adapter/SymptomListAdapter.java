/*
 * Lists symptom records in the shared item_record row, with RecordViewHolder.bind doing all the
 * view work.
 */
package com.telravex.tempsteward.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.bean.SymptomListBean;

import java.util.List;

public class SymptomListAdapter extends RecyclerView.Adapter<RecordViewHolder> {

    private Context mContext;
    /**
     * Held as given; the caller must send a notify call after changing it.
     */
    private List<SymptomListBean.ListBean> mList;

    public SymptomListAdapter(Context context, List<SymptomListBean.ListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        SymptomListBean.ListBean bean = mList.get(position);
        // All four values go straight to bind, which handles null tags, text or pictures by hiding
        // that part of the row.
        holder.bind(bean.getGenerateTime(), bean.getStrList(), bean.getContent(), bean.getPicList());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
