/*
 * Builds a toast from a Builder that holds a context and text. The constructor inflates the app's
 * toast layout, puts the text into it, and fixes a short duration at the screen centre. show()
 * displays it.
 */
package com.telravex.tempsteward.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telravex.tempsteward.R;

/**
 * A centred short toast with the app's own text view.
 */
public class CustomToast {

    private Toast toast;

    public CustomToast(Builder builder) {
        // Inflated with no parent, since the toast itself hosts the view.
        View view = LayoutInflater.from(builder.context).inflate(R.layout.custom_toast, null);
        ((TextView) view.findViewById(R.id.toast_tv)).setText(builder.text);
        toast = new Toast(builder.context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    public void show() {
        toast.show();
    }

    /**
     * Passed to the CustomToast constructor, which reads its context and text; if setText is never
     * called, the text stays null.
     */
    public static class Builder {
        private Context context;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }
    }
}
