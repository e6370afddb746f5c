/*
 * Cancelable, full-width dialog showing a fixed message with two colored spans. Its ok button
 * dismisses it and then calls the empty callPhone hook, which a subclass can override.
 */
package com.telravex.tempsteward.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telravex.tempsteward.R;

public class ApplyClaimDialog extends Dialog {
    public ApplyClaimDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_apply_claim);
        setCancelable(true);
        int color1 = context.getResources().getColor(R.color.color_23);
        int color2 = Color.parseColor("#E61B1C");
        TextView contentTv = findViewById(R.id.content_tv);
        SpannableStringBuilder ssb = new SpannableStringBuilder("请拨打平安客服热线95511,平安将为您提供相应服务");
        // Spans are end-exclusive. Characters 0 to 7 take color_23 and characters 9 to 13 take the
        // red shade. Character 8 and everything from 14 on keep the TextView's default color.
        ssb.setSpan(new ForegroundColorSpan(color1), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(color2), 9, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTv.setText(ssb);
        findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callPhone();
            }
        });
        // Same window setup as the other dialogs: no decor padding, screen-wide, wrapped height
        // and centered.
        Window wd = getWindow();
        wd.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = wd.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;

        wd.setAttributes(wl);
    }

    public void callPhone(){

    }
}
