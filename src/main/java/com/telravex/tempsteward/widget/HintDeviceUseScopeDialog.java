package com.telravex.tempsteward.widget;

import android.app.Dialog;
import android.content.Context;

import com.telravex.tempsteward.R;

/**
 * Explains how the thermometer is worn on first use; OK dismisses.
 */
public class HintDeviceUseScopeDialog extends Dialog {

    public HintDeviceUseScopeDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_hint_device_use_scope);
        findViewById(R.id.ok_tv).setOnClickListener(v -> dismiss());
    }
}
