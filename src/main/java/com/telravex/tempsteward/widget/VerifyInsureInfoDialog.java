package com.telravex.tempsteward.widget;

import android.app.Dialog;
import android.content.Context;

import com.telravex.tempsteward.R;

/**
 * Only declared as a field type by InsureInfoEditActivity.
 */
public class VerifyInsureInfoDialog extends Dialog {

    public VerifyInsureInfoDialog(Context context) {
        super(context, R.style.custom_dialog);
    }
}
