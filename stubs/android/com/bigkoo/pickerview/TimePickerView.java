// Stand-in for Android-PickerView's TimePickerView (3.x Builder API): a dialog with a DatePicker
// and/or TimePicker (per setType: year, month, day, hours, minutes, seconds) and cancel/submit
// buttons; submit hands the chosen Date and the submit button to the listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String cancelText = "取消";
        private String submitText = "确定";
        private boolean outSideCancelable = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        /**
         * The argument is ignored here; in the library it chooses whether unit labels appear only
         * on the centre row.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final AlertDialog dialog;

    private TimePickerView(Builder b) {
        LinearLayout box = new LinearLayout(b.context);
        box.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = b.type[0] || b.type[1] || b.type[2] ? new DatePicker(b.context) : null;
        // type[5] is ignored here, while the library offers a seconds wheel. No seconds picker is
        // built, so the Date keeps the seconds and milliseconds of the moment of submit.
        final TimePicker timePicker = b.type[3] || b.type[4] ? new TimePicker(b.context) : null;
        if (datePicker != null) {
            box.addView(datePicker);
        }
        if (timePicker != null) {
            timePicker.setIs24HourView(true);
            box.addView(timePicker);
        }
        final OnTimeSelectListener listener = b.listener;
        dialog = new AlertDialog.Builder(b.context)
                .setView(box)
                .setNegativeButton(b.cancelText, null)
                .setPositiveButton(b.submitText, (d, which) -> {
                    Calendar c = Calendar.getInstance();
                    if (datePicker != null) {
                        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    }
                    if (timePicker != null) {
                        c.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                        c.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                    }
                    listener.onTimeSelect(c.getTime(), ((AlertDialog) d).getButton(which));
                })
                .create();
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
    }

    public void show() {
        dialog.show();
    }
}
