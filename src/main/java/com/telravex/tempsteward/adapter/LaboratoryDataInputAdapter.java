/*
 * Shows a lab report as a list of two row kinds: check-name titles, and editable rows with name,
 * unit, reference value and value. Each bean's getType picks the row kind, and the bean must be of
 * the matching class for the casts in onBindViewHolder. Typed text goes from a row's TextWatcher
 * into mEdited and on to ISaveEditListener. When a row is bound again, mEdited puts the typed text
 * back. A full notifyDataSetChanged clears mEdited, while setStatus only rebinds the rows to lock
 * or unlock them.
 */
package com.telravex.tempsteward.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.bean.BaseItemBean;
import com.telravex.tempsteward.bean.LaContentBean;
import com.telravex.tempsteward.bean.LaTitleBean;

import java.util.List;

/**
 * Lab data input list: check-name titles (type 1) and index rows (type 2) whose value can be
 * edited until the report has been analysed (status true).
 */
public class LaboratoryDataInputAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the adapter position and the whole current text after every change, not just the
     * typed part. It must be set, because the watcher calls it without a check.
     */
    public interface ISaveEditListener {
        void saveEditContent(int position, String value);
    }

    private Context mContext;
    private boolean mStatus;
    private List<BaseItemBean> mList;
    private ISaveEditListener mListener;
    /**
     * Values typed since the list was last reloaded, by position, so recycled rows keep them.
     */
    private SparseArray<String> mEdited = new SparseArray<>();

    public LaboratoryDataInputAdapter(Context context, boolean status, List<BaseItemBean> list, ISaveEditListener listener) {
        this.mContext = context;
        this.mStatus = status;
        this.mList = list;
        this.mListener = listener;
        // onChanged fires only for notifyDataSetChanged, not for item-range calls, so only a full
        // reload drops the typed values.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mEdited.clear();
            }
        });
    }

    public void setStatus(boolean status) {
        mStatus = status;
        // Rebinds every row so setEnabled runs again against the new status. A range change does
        // not reach the onChanged observer, so typed values survive.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Type 1 gets a title row; any other type value gets an editable content row.
        if (viewType == 1) {
            return new TitleHolder(inflater.inflate(R.layout.item_la_title, parent, false));
        }
        return new ContentHolder(inflater.inflate(R.layout.item_la_content, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseItemBean item = mList.get(position);
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).checkNameTv.setText(((LaTitleBean) item).getCheckName());
            return;
        }
        LaContentBean bean = (LaContentBean) item;
        ContentHolder h = (ContentHolder) holder;
        h.nameTv.setText(bean.getName());
        h.unitTv.setText(bean.getUnit());
        h.referenceTv.setText(bean.getReferenceValue());
        // The watcher is detached before setText so that filling the field on bind is not taken as
        // input. Otherwise each rebind would store the bean's value and call the listener.
        h.valueEdt.removeTextChangedListener(h.watcher);
        // A value typed at this position wins over the bean's value. For example, if 5.6 was typed
        // at position 3 and the row scrolled away, rebinding shows 5.6 again.
        h.valueEdt.setText(mEdited.get(position, bean.getValue()));
        h.valueEdt.setEnabled(!mStatus);
        h.valueEdt.addTextChangedListener(h.watcher);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView checkNameTv;

        TitleHolder(View itemView) {
            super(itemView);
            checkNameTv = itemView.findViewById(R.id.item_check_name_tv);
        }
    }

    class ContentHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        EditText valueEdt;
        TextView unitTv;
        TextView referenceTv;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int position = getAdapterPosition();
                // NO_POSITION means the holder is not tied to a position right now. The text is
                // then dropped rather than stored under a wrong key.
                if (position != RecyclerView.NO_POSITION) {
                    mEdited.put(position, s.toString());
                    mListener.saveEditContent(position, s.toString());
                }
            }
        };

        ContentHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.item_name_tv);
            valueEdt = itemView.findViewById(R.id.item_value_edt);
            unitTv = itemView.findViewById(R.id.item_unit_tv);
            referenceTv = itemView.findViewById(R.id.item_reference_tv);
        }
    }
}
