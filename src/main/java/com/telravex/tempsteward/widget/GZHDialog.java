package com.telravex.tempsteward.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.telravex.tempsteward.R;

/**
 * Notice about the WeChat official account; OK dismisses, then runs ok().
 */
public class GZHDialog extends Dialog {

    private TextView contentTv;

    public GZHDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_gzh);
        contentTv = findViewById(R.id.content_tv);
        findViewById(R.id.ok_tv).setOnClickListener(v -> {
            dismiss();
            ok();
        });
    }

    /**
     * Shows text with characters start (inclusive) to end (exclusive) in the main colour.
     */
    public void setText(String text, int start, int end) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.main)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTv.setText(ssb);
    }

    public void ok() {

    }
}
