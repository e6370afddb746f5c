/*
 * Lists device names from a list shared with the caller, one row each; tapping a row passes its
 * name to IOnClickDeviceItemListener. The caller adds names itself and then calls updateItem.
 */
package com.telravex.tempsteward.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telravex.tempsteward.R;

import java.util.List;

/**
 * Found devices, one name per row; a tap hands the name to the listener.
 */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {

    public interface IOnClickDeviceItemListener {
        void clickDeviceItem(String item);
    }

    private Context mContext;
    private List<String> mList;
    private IOnClickDeviceItemListener mListener;

    public DeviceListAdapter(Context context, List<String> list, IOnClickDeviceItemListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    /**
     * The item has already been added to the shared list at position.
     */
    public void updateItem(int position, String item) {
        // Only notifies: the list given to the constructor must already hold the item at position,
        // since getItemCount and onBindViewHolder read that same list, e.g. after list.add(name)
        // call updateItem(list.size() - 1, name).
        notifyItemInserted(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so the click listener captures this row's name; rebinding a recycled holder
        // replaces the listener.
        final String item = mList.get(position);
        holder.nameTv.setText(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.clickDeviceItem(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.item_name_tv);
        }
    }
}
