/*
 * Non-cancelable dialog whose close icon dismisses it and whose get_allowance_tv runs the empty
 * getAllowance hook.
 */
package com.telravex.tempsteward.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.telravex.tempsteward.R;

public class GetAllowanceDialog extends Dialog {

    public GetAllowanceDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_get_fever_allowance);
        setCancelable(false);

        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.get_allowance_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the close icon, this does not dismiss, so the dialog stays up unless
                // getAllowance closes it.
                getAllowance();
            }
        });

    }

    public void getAllowance(){

    }
}
