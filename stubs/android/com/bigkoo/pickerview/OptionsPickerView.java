// Stand-in for Android-PickerView's OptionsPickerView (3.x Builder API): a dialog with one
// NumberPicker per list given to setNPicker and cancel/submit buttons; submit hands the chosen
// indices (0 for an absent list) and the submit button to the listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final AlertDialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[3];

    private OptionsPickerView(Builder b) {
        LinearLayout box = new LinearLayout(b.context);
        box.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            pickers[i] = new NumberPicker(b.context);
            pickers[i].setVisibility(View.GONE);
            box.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        final OnOptionsSelectListener listener = b.listener;
        // This stub uses the platform NumberPicker inside an AlertDialog, while the library draws
        // its own wheel views, so look and scrolling differ.
        dialog = new AlertDialog.Builder(b.context)
                .setView(box)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> listener.onOptionsSelect(pick(0), pick(1), pick(2),
                        ((AlertDialog) d).getButton(which)))
                .create();
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
    }

    public void setNPicker(List options1, List options2, List options3) {
        List[] lists = {options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            NumberPicker p = pickers[i];
            p.setVisibility(lists[i] == null ? View.GONE : View.VISIBLE);
            if (lists[i] == null) {
                continue;
            }
            String[] values = new String[lists[i].size()];
            for (int j = 0; j < values.length; j++) {
                values[j] = String.valueOf(lists[i].get(j));
            }
            p.setDisplayedValues(null);
            p.setMinValue(0);
            p.setMaxValue(values.length - 1);
            p.setDisplayedValues(values);
            p.setValue(0);
        }
    }

    private int pick(int i) {
        return pickers[i].getVisibility() == View.VISIBLE ? pickers[i].getValue() : 0;
    }

    public void show() {
        dialog.show();
    }
}
