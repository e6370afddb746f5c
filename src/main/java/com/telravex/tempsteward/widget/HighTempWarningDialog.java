/*
 * Non-cancelable warning dialog that shows a temperature set through setHighTemp. Its ok text
 * dismisses it and then calls the empty ok hook.
 */
package com.telravex.tempsteward.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telravex.tempsteward.R;

public class HighTempWarningDialog extends Dialog {

    private TextView highTempTv;

    public HighTempWarningDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_high_temp_warning);
        setCancelable(false);

        findViewById(R.id.high_temp_ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ok();
            }
        });

        highTempTv = findViewById(R.id.curr_high_tem_tv);
    }

    public void setHighTemp(float temp){
        // String.valueOf prints the float as is, e.g. 38.5f as 38.5 and 39f as 39.0, with no unit
        // and no rounding.
        highTempTv.setText(String.valueOf(temp));
    }

    public void ok() {

    }
}
