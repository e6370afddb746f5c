package com.telravex.tempsteward.widget.templinedetails;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * The fixed Y axis (32-42 °C labels) shown over the left edge of a TempLineDetailsView of the
 * same height once that chart has scrolled its own axis out of view.
 */
public class ShowYaxisView extends View {

    private TempLineDetailsView.Axis axis;

    public ShowYaxisView(Context context) {
        this(context, null);
    }

    public ShowYaxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        axis = new TempLineDetailsView.Axis(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) axis.width, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFFFFFFF);
        axis.drawLabels(canvas, getHeight());
    }
}
