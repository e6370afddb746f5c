/*
 * Draws one test's temperature readings as a dotted polyline over a 32-42 °C grid and lets the
 * user drag it sideways. setTempData replaces the arrays and resets the scroll. Each touch move
 * clamps scrollOffset and calls updateAxisStatus, which tells the IsYaxisShow listener only when
 * the axis flips between scrolled away and at rest. onDraw shifts the whole canvas left by
 * scrollOffset, so the grid, the labels, the points and the times all move together. The nested
 * Axis holds the density-scaled geometry and paints, and ShowYaxisView reuses it to draw the same
 * labels at a fixed position.
 */
package com.telravex.tempsteward.widget.templinedetails;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.bean.TempDetailsDataBean;

/**
 * One test's readings as a polyline over a 32-42 °C axis, with each reading's time below it.
 * Wider than the view, it scrolls sideways by touch; IsYaxisShow hears true once its own axis
 * has scrolled out of view and false when it is back.
 */
public class TempLineDetailsView extends View {

    /**
     * Readings outside this range are clamped by Axis.yOf, so they are drawn on the top or bottom
     * grid line.
     */
    private static final float MIN_TEMP = 32f, MAX_TEMP = 42f;

    private Axis axis;
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();
    private String[] timeDates = new String[0];
    private float[] tempDates = new float[0];
    /**
     * The horizontal gap between readings, 50 dp; point i sits at axis.width + step * (i + 1).
     */
    private float step;
    /**
     * Pixels scrolled to the left, kept between 0 and contentWidth() - getWidth().
     */
    private float scrollOffset;
    private float lastX;
    /**
     * The last state sent to the listener, so that a drag only reports changes.
     */
    private boolean axisHidden;
    private IsYaxisShow isYaxisShow;

    public TempLineDetailsView(Context context) {
        this(context, null);
    }

    public TempLineDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        axis = new Axis(context);
        step = 50 * axis.density;
        linePaint.setColor(getResources().getColor(R.color.main));
        linePaint.setStrokeWidth(2 * axis.density);
    }

    public void setIsYaxisShow(IsYaxisShow isYaxisShow) {
        this.isYaxisShow = isYaxisShow;
    }

    public void setTempData(TempDetailsDataBean bean) {
        timeDates = bean.getTimeDates();
        tempDates = bean.getTempDates();
        scrollOffset = 0;
        updateAxisStatus();
        invalidate();
    }

    private float contentWidth() {
        // The axis, one gap per reading and one spare gap on the right. With density 2 and 5
        // readings: 80 + 100 * 6 = 680 px.
        return axis.width + step * (tempDates.length + 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Stops a scrolling parent from taking over the horizontal drag once it starts
                // here; returning true is what brings the later MOVE events.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float max = Math.max(0, contentWidth() - getWidth());
                // Dragging the finger left raises the offset. The clamp keeps content that is
                // narrower than the view at 0.
                scrollOffset = Math.max(0, Math.min(max, scrollOffset + lastX - event.getX()));
                lastX = event.getX();
                updateAxisStatus();
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateAxisStatus() {
        // Any offset above 0 counts as hidden, even 1 px, because the labels are drawn inside the
        // scrolled canvas.
        boolean hidden = scrollOffset > 0;
        if (hidden != axisHidden) {
            axisHidden = hidden;
            if (isYaxisShow != null) {
                isYaxisShow.getStatus(hidden);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        canvas.save();
        canvas.translate(-scrollOffset, 0);
        axis.drawGrid(canvas, axis.width, contentWidth(), height);
        axis.drawLabels(canvas, height);
        path.reset();
        // Point i gets x = axis.width + step * (i + 1), so the first point is one step right of
        // the axis. Each point also gets a filled dot and, when timeDates has an entry for it, its
        // time text.
        for (int i = 0; i < tempDates.length; i++) {
            float x = axis.width + step * (i + 1);
            float y = axis.yOf(tempDates[i], height);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            linePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, y, 3 * axis.density, linePaint);
            if (i < timeDates.length && timeDates[i] != null) {
                canvas.drawText(timeDates[i], x, height - axis.bottom / 3, axis.timePaint);
            }
        }
        // The style is switched back after the loop's FILL dots so that the path is stroked, not
        // filled.
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, linePaint);
        canvas.restore();
    }

    /**
     * Geometry and drawing of the 32-42 °C axis, shared with ShowYaxisView.
     */
    static class Axis {
        /**
         * Pixel sizes derived from density: width is the label column, top and bottom are margins,
         * and the times sit in the bottom margin.
         */
        final float density, width, top, bottom;
        final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint gridPaint = new Paint();

        Axis(Context context) {
            density = context.getResources().getDisplayMetrics().density;
            width = 40 * density;
            top = 15 * density;
            bottom = 30 * density;
            int textColor = context.getResources().getColor(R.color.color_23);
            labelPaint.setColor(textColor);
            labelPaint.setTextSize(11 * density);
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            timePaint.setColor(textColor);
            timePaint.setTextSize(10 * density);
            timePaint.setTextAlign(Paint.Align.CENTER);
            gridPaint.setColor(context.getResources().getColor(R.color.color_d8));
        }

        float yOf(float temp, int height) {
            float t = Math.max(MIN_TEMP, Math.min(MAX_TEMP, temp));
            // Maps the range linearly between the margins, with 42 at the top. With height 300 and
            // density 2, the plot is 300 - 30 - 60 = 210 px, so 37 °C gives 30 + 5 / 10 * 210 =
            // 135.
            return top + (MAX_TEMP - t) / (MAX_TEMP - MIN_TEMP) * (height - top - bottom);
        }

        void drawLabels(Canvas canvas, int height) {
            // Draws 11 labels, 32 to 42. They are right-aligned 4 dp inside the column and lowered
            // 4 dp to sit on their grid lines.
            for (int t = (int) MIN_TEMP; t <= MAX_TEMP; t++) {
                canvas.drawText(t + "℃", width - 4 * density, yOf(t, height) + 4 * density, labelPaint);
            }
        }

        void drawGrid(Canvas canvas, float left, float right, int height) {
            for (int t = (int) MIN_TEMP; t <= MAX_TEMP; t++) {
                canvas.drawLine(left, yOf(t, height), right, yOf(t, height), gridPaint);
            }
        }
    }
}
