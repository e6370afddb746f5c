/*
 * Shows a fixed message in the app's dialog style. Its single OK button only dismisses, so nothing
 * else runs when it closes.
 */
package com.telravex.tempsteward.widget;

import android.app.Dialog;
import android.content.Context;

import com.telravex.tempsteward.R;

/**
 * Tells that no thermometer was connected; OK dismisses.
 */
public class ConnectBleDeviceDialog extends Dialog {

    public ConnectBleDeviceDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_connect_ble_device);
        findViewById(R.id.ok_tv).setOnClickListener(v -> dismiss());
    }
}
