package com.telravex.tempsteward.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.telravex.tempsteward.R;

/**
 * A spinner with a title, shown while an upload runs; an outside touch does not close it.
 */
public class UploadDialog extends Dialog {

    public UploadDialog(Context context, String title) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_upload);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.title_tv)).setText(title);
    }
}
