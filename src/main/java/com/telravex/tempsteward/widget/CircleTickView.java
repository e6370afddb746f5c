/*
 * Custom view that fills a circle and draws a white check mark over it, growing the mark from
 * start to end while an animation runs. init sets up the paints, the path objects and a 500 ms
 * animator. startAnimation drives tickPercent from 0 to 1, and each update invalidates the view.
 * onDraw then rebuilds the check geometry from the canvas size and draws only the leading
 * tickPercent fraction of its length.
 */
package com.telravex.tempsteward.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.telravex.tempsteward.helper.DensityHelper;

/**
 * 带有打点效果的圆
 */
public class CircleTickView extends View {
    private static final String TAG = "CircleTickView";
    private int circleRadius;
    private Paint tickPaint;
    private Paint circlePaint;
    private int tickStrokeWidth;
    private Path path;//局部path，的中转
    private RectF rec;//圆的区域
    private Path tickPath;//完整的对号path
    private PathMeasure tickPathMeasure;//对号的测量对象
    private ValueAnimator mTickAnimation;//对号动画
    /**
     * Fraction of the check mark's length to draw. It stays 0 until the animator first updates it,
     * and at 0 onDraw shows the circle with no mark.
     */
    float tickPercent = 0.0f;//百分比

    /**
     * The one- and two-argument constructors both chain here, so init runs once whichever
     * constructor is used.
     */
    public CircleTickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CircleTickView(Context context) {
        this(context, null);
    }

    public CircleTickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void init(Context context) {
        Log.i(TAG, "init: ");
        circleRadius = DensityHelper.dp2px(context, 30);
        // The stroke width is 20 raw pixels, unlike the radius, which is converted from 30 dp.
        tickStrokeWidth = 20;
        tickPaint = new Paint();
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(Color.WHITE);
        tickPaint.setStrokeWidth(tickStrokeWidth);

        circlePaint = new Paint();
        circlePaint.setColor(Color.parseColor("#11C7AC"));
        circlePaint.setStyle(Paint.Style.FILL);

        tickPathMeasure = new PathMeasure();
        rec = new RectF();
        path = new Path();
        tickPath = new Path();

        /**
         * 对号动画
         */
        initAnimation();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.i(TAG, "onDraw: ");
        float top = 0;
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Centers the circle vertically using integer math: with height 300 and circleRadius 90,
        // top = (300 - 180) / 2 = 60.
        top = (height - circleRadius * 2) / 2;
        int centerX = width / 2;

        // Check points are fractions of the radius around the center. With centerX 150 and radius
        // 90 they come out as (96, 150), (131, 196) and (204, 105): a short stroke down-right,
        // then a longer one up-right.
        int x1 = centerX - 3 * circleRadius / 5;
        int y1 = (int) (top + circleRadius);
        int x2 = centerX - circleRadius / 5 - 1;
        int y2 = (int) (top + circleRadius + circleRadius / 2 + 1);
        int x3 = centerX + 3 * circleRadius / 5;
        int y3 = (int) (top + circleRadius / 2);
        // Bounding square of the circle, e.g. (60, 60, 240, 240) for the same numbers.
        rec.set(centerX - circleRadius, (int) top, centerX + circleRadius, top + circleRadius * 2);
        // tickPath and path are not cleared here, so each pass adds to them; reset() is the only
        // place they are emptied.
        tickPath.moveTo(x1, y1);
        tickPath.lineTo(x2, y2);
        tickPath.lineTo(x3, y3);
        tickPathMeasure.setPath(tickPath, false);
        // Copies the first tickPercent of the mark's length into path; with a length of 200 and
        // tickPercent 0.25, only the first 50 px are drawn.
        tickPathMeasure.getSegment(0, tickPathMeasure.getLength() * tickPercent, path, true);
        path.rLineTo(0, 0);
        // A 360-degree arc painted with the FILL paint draws a solid disc.
        canvas.drawArc(rec, 0, 360, false, circlePaint);
        canvas.drawPath(path, tickPaint);

    }

    /**
     * 启动动画
     */
    public void startAnimation() {
        Log.i(TAG, "startAnimation: ");
        mTickAnimation.start();
    }

    /**
     * Clears both the drawn segment and the full check path.
     */
    public void reset() {
        path.reset();//局部path清楚
        tickPath.reset();//清楚整体
    }

    private void initAnimation() {
        // AccelerateInterpolator makes the mark start slowly and speed up over the 500 ms. Each
        // frame stores the animated value, and invalidate() triggers onDraw.
        mTickAnimation = ValueAnimator.ofFloat(0.0f, 1.0f);
        mTickAnimation.setDuration(500);
        mTickAnimation.setInterpolator(new AccelerateInterpolator());
        mTickAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tickPercent = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }
}
