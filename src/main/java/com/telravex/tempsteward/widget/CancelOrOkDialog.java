package com.telravex.tempsteward.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.telravex.tempsteward.R;

/**
 * A message with cancel and OK; cancel only dismisses, OK runs ok(), which dismisses.
 */
public class CancelOrOkDialog extends Dialog {

    public CancelOrOkDialog(Context context, String message) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_cancel_or_ok);
        ((TextView) findViewById(R.id.message_tv)).setText(message);
        findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
        findViewById(R.id.ok_tv).setOnClickListener(v -> ok());
    }

    public void ok() {
        dismiss();
    }
}
