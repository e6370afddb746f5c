/*
 * An AppCompat edit text that keeps its cursor pinned to the end of the text and swallows any
 * touch-down that arrives within 500 ms of the previous one.
 */
package com.telravex.tempsteward.ui.zhuxiao;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止EditText连点（500毫秒内多击无效）
 */

public class MyEditText extends AppCompatEditText {

    /**
     * Time of the last touch-down seen, whether it was accepted or not; starting at zero lets the
     * first touch pass.
     */
    private long lastTime = 0L;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        setSelection(getText().length());//每次光标都是处于末尾
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long curTime = System.currentTimeMillis();
            // With taps at 0, 300 and 700 ms, only the first passes. The rejected tap at 300 also
            // moves lastTime, so the tap at 700 is only 400 ms later and is rejected too.
            if (curTime - lastTime < 500) {
                lastTime = curTime;
                return true;
            }
            lastTime = curTime;
        }
        return super.onTouchEvent(event);
    }
}
