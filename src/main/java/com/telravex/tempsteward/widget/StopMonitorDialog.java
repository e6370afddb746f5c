/*
 * A confirm dialog. Cancel only dismisses. OK dismisses first and then calls ok(), which is empty
 * here, so the caller supplies the action by overriding it.
 */
package com.telravex.tempsteward.widget;

import android.app.Dialog;
import android.content.Context;

import com.telravex.tempsteward.R;

/**
 * Asks whether to stop monitoring; OK dismisses, then runs ok().
 */
public class StopMonitorDialog extends Dialog {

    public StopMonitorDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_stop_monitor);
        findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
        findViewById(R.id.ok_tv).setOnClickListener(v -> {
            dismiss();
            ok();
        });
    }

    public void ok() {

    }
}
