package com.telravex.tempsteward.widget;

import android.app.Dialog;
import android.content.Context;

import com.telravex.tempsteward.R;

/**
 * Tells that the reading looks abnormal (thermometer not worn right); OK dismisses.
 */
public class TempExceptionDialog extends Dialog {

    public TempExceptionDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_temp_exception);
        findViewById(R.id.ok_tv).setOnClickListener(v -> dismiss());
    }
}
