/*
 * Code-entry widget: a LinearLayout holding one full-width MyEditText that takes numeric input of
 * at most 6 characters, with getEditContent() returning the typed text trimmed.
 */
package com.telravex.tempsteward.ui.zhuxiao;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * Entry field for the 6-digit SMS code.
 */
public class VerifyCodeView extends LinearLayout {

    private MyEditText editText;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new MyEditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // LengthFilter cuts longer input, pastes included, at 6 characters, but nothing enforces a
        // minimum, so callers must check the length of getEditContent().
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        editText.setGravity(Gravity.CENTER);
        editText.setHint("请输入6位验证码");
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getEditContent() {
        return editText.getText().toString().trim();
    }
}
