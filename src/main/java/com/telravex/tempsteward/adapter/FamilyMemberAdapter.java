/*
 * Feeds family member accounts to a swipe-menu list. Each row's view type comes from comparing its
 * account id with the main account id in preferences; type 0 gets a "(本人)" (self) suffix on its
 * name. Swiping is allowed on every row or on none, according to the flag passed at construction.
 */
package com.telravex.tempsteward.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.bean.AllAccountBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.utils.SharedPrefUtils;
import com.telravex.tempsteward.widget.swipmenulistview.BaseSwipListAdapter;

import java.util.List;

/**
 * Family member rows. View type 0 is the user's own account (swipe menu: edit only), type 1 a
 * family member (edit and delete). Rows swipe only when enableItemClick is true (no measurement
 * running).
 */
public class FamilyMemberAdapter extends BaseSwipListAdapter {

    private Context mContext;
    private List<AllAccountBean.ListBean> mList;
    private boolean mEnableItemClick;

    public FamilyMemberAdapter(Context context, List<AllAccountBean.ListBean> list, boolean enableItemClick) {
        this.mContext = context;
        this.mList = list;
        this.mEnableItemClick = enableItemClick;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public AllAccountBean.ListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns, 0 and 1, so the list keeps separate
        // recycle pools.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Read from preferences on every call, so a changed main account applies at the next
        // layout; rows with any other account id get type 1.
        String mainAccountId = SharedPrefUtils.getString(mContext, MainConstant.MAIN_ACCOUNT_ID, "");
        return mainAccountId.equals(mList.get(position).getAccountId()) ? 0 : 1;
    }

    @Override
    public boolean getSwipEnableByPosition(int position) {
        // The position is ignored: the constructor flag applies to every row.
        return mEnableItemClick;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both types inflate the same layout, so a recycled view only needs its name text reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_family_member, parent, false);
        }
        TextView nameTv = convertView.findViewById(R.id.item_name_tv);
        nameTv.setText(getItemViewType(position) == 0 ? mList.get(position).getName() + "(本人)" : mList.get(position).getName());
        return convertView;
    }
}
