/*
 * Shows each advice item of a report as a card: name, value with unit, reference range, prompt,
 * advice and clinical significance, with the value coloured when the item is flagged. It only
 * reads the list, and nothing on the card is clickable.
 */
package com.telravex.tempsteward.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.bean.AnalysisSuggestionBean;

import java.util.List;

/**
 * One advice card per index of the analysed report.
 */
public class AnalysisSuggestionAdapter extends RecyclerView.Adapter<AnalysisSuggestionAdapter.ViewHolder> {

    private Context mContext;
    private List<AnalysisSuggestionBean.AdviseArrayBean> mList;

    public AnalysisSuggestionAdapter(Context context, List<AnalysisSuggestionBean.AdviseArrayBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_analysis_suggestion, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AnalysisSuggestionBean.AdviseArrayBean bean = mList.get(position);
        holder.nameTv.setText(bean.getName());
        // A null unit becomes empty so that "null" is not printed; value 6.2 with no unit shows as
        // "6.2 " with a trailing space.
        holder.valueTv.setText(bean.getIndexValue() + " " + (bean.getIndexUnit() == null ? "" : bean.getIndexUnit()));
        // Both colours are set on every bind, so a recycled card does not keep the flag colour of
        // an earlier item.
        holder.valueTv.setTextColor(mContext.getResources().getColor(bean.isPromptFlag() ? R.color.color_flag_temp : R.color.color_23));
        // Labels read "Reference range:", then on the lines below "Advice:" and "Clinical
        // significance:"; the prompt is shown without a label.
        holder.referenceTv.setText("参考范围:" + bean.getReferenceValue());
        holder.promptTv.setText(bean.getPrompt());
        holder.adviseTv.setText("建议:" + bean.getAdvise());
        holder.significanceTv.setText("临床意义:" + bean.getClinicalSignificance());
    }

    @Override
    public int getItemCount() {
        // One card per list entry; the list is held by reference, not copied.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView valueTv;
        TextView referenceTv;
        TextView promptTv;
        TextView adviseTv;
        TextView significanceTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.item_name_tv);
            valueTv = itemView.findViewById(R.id.item_value_tv);
            referenceTv = itemView.findViewById(R.id.item_reference_tv);
            promptTv = itemView.findViewById(R.id.item_prompt_tv);
            adviseTv = itemView.findViewById(R.id.item_advise_tv);
            significanceTv = itemView.findViewById(R.id.item_significance_tv);
        }
    }
}
