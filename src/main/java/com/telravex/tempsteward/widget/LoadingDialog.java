package com.telravex.tempsteward.widget;

import android.app.Dialog;
import android.content.Context;

import com.telravex.tempsteward.R;

/**
 * A spinner shown while a request runs; an outside touch does not close it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
