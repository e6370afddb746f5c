/*
 * A RecyclerView whose height can be capped from XML. When a positive maximum is set, the height
 * spec becomes AT_MOST that size, so the list grows with its content up to the cap.
 */
package com.telravex.tempsteward.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.telravex.tempsteward.R;

public class MaxHeightRecyclerView extends RecyclerView {
    private int mMaxHeight;

    /**
     * Reads no attributes, so mMaxHeight stays 0 and no cap applies.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // match_parent and wrap_content come back as negative values, which means no cap. The
        // fallback is the field's current value, 0.
        mMaxHeight = array.getLayoutDimension(0, mMaxHeight);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cap replaces the parent's spec entirely. For example, a 300px cap under an EXACTLY
        // 500px spec measures at most 300.
        super.onMeasure(widthMeasureSpec,
                mMaxHeight > 0 ?
                        MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST)
                        : heightMeasureSpec
        );
    }
}
