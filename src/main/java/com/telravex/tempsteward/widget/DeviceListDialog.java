/*
 * Non-cancelable dialog that lists device names in a RecyclerView and registers itself as the
 * adapter's item-click listener. Names arrive one at a time through addDeviceItem. Tapping any row
 * or the close button dismisses the dialog, and the close button then also calls the empty ok
 * hook.
 */
package com.telravex.tempsteward.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.adapter.DeviceListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 已对接设备列表弹窗
 */
public class DeviceListDialog extends Dialog implements DeviceListAdapter.IOnClickDeviceItemListener {

    private RecyclerView deviceListRv;
    private List<String> deviceList = new ArrayList<>();
    private DeviceListAdapter deviceListAdapter;

    public DeviceListDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_device_list);
        setCancelable(false);

        findViewById(R.id.close_btn).setOnClickListener(v -> {
            dismiss();
            ok();
        });

        initRv(context);
    }

    private void initRv(Context context) {
        deviceListRv = findViewById(R.id.device_list_rv);
        deviceListRv.setLayoutManager(new LinearLayoutManager(context));
        deviceListAdapter = new DeviceListAdapter(context, deviceList, DeviceListDialog.this);
        deviceListRv.setAdapter(deviceListAdapter);
    }


    @Override
    public void clickDeviceItem(String item) {
        // Any item closes the dialog; the clicked name itself is not used here.
        dismiss();
    }

    public void addDeviceItem(String item) {
        deviceList.add(item);
        // The new item's index is size - 1 after the add, e.g. 2 for the third name.
        deviceListAdapter.updateItem(deviceList.size() - 1, item);
    }

    public void clear() {
        // Empties deviceList, the list that was passed to the adapter; no adapter method is called
        // here.
        deviceList.clear();
    }

    public void ok() {

    }
}
