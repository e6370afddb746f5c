/*
 * Keeps the clear icon in the right compound-drawable slot only while the field is focused and not
 * empty. This is rechecked after every text change and every focus change. onTouchEvent treats a
 * finger lifted over the icon's strip as a request to clear. The left, top and bottom drawables
 * already on the view are passed through unchanged.
 */
package com.telravex.tempsteward.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText with a clear icon on the right, shown while it has focus and holds text;
 * tapping the icon empties the field.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // Bounds must be set here because setCompoundDrawables draws with the drawable's own
        // bounds. This makes the icon a square whose side is the text size in pixels.
        int size = (int) getTextSize();
        clearDrawable.setBounds(0, 0, size, size);
        // Starts hidden; the watcher and onFocusChanged show it later when both conditions hold.
        setClearIconVisible(false);
        addTextChangedListener(new TextChangeWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setClearIconVisible(hasFocus() && s.length() > 0);
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // Index 2 is the right slot, and the other slots are passed back as they were.
        setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The strip runs from width minus total right padding, which includes the icon, to width
        // minus plain right padding. A null right slot means the icon is hidden, so no clear
        // happens. setText("") fires the watcher, which then hides the icon. Returning true
        // consumes the lift.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
