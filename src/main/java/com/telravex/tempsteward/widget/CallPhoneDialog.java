/*
 * Non-cancelable two-button dialog. cancel_tv cancels it, and call_phone_tv cancels it and then
 * runs the empty call hook, which a subclass can override.
 */
package com.telravex.tempsteward.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.telravex.tempsteward.R;

public class CallPhoneDialog extends Dialog {
    public CallPhoneDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_call_phone);
        setCancelable(false);
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPhoneDialog.this.cancel();
            }
        });
        findViewById(R.id.call_phone_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Using cancel() rather than dismiss() also fires any OnCancelListener before the
                // dialog is dismissed, for both buttons.
                CallPhoneDialog.this.cancel();
                call();

            }
        });
    }

    public void call() {

    }
}
