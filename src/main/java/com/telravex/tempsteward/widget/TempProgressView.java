/*
 * Draws a temperature gauge: a grey 260-degree track, a gradient progress arc over it, a marker
 * bitmap at the arc's end, the scale labels, the current reading with its unit, a connection time
 * and a connect prompt. setCurrentCount turns a reading into a target angle and starts a
 * ValueAnimator. Each animation frame writes currentAngle and calls invalidate, so onDraw repaints
 * the progress arc and marker from that shared field. setConnectState and setTime only replace the
 * strings onDraw prints and request a redraw.
 */
package com.telravex.tempsteward.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.helper.DensityHelper;
import com.telravex.tempsteward.utils.NumberUtils;

public class TempProgressView extends View {
    private static final String FLAG_TEMP = "℃";
    private int minTempTextColor;
    private int maxTempTextColor;
    private int currTempTextsize;
    private ValueAnimator progressAnimator;
    private Context mContext;
    /**
     * The initial 25 is replaced in init by 10dp, and that value is the stroke width of both the
     * track and the progress arc.
     */
    private float DEFAULT_BORDER_WIDTH = 25;
    private int DEFAULT_MIN_WIDTH;//最小宽度
    private int margin;//间距
    private int minMaxTextsize;
    private float currentAngle = 0;//设置的所占角度angle
    private String TEMP_NUMBER = "00.0";
    private int padding;
    public static final float TEMP_LOWER_MIN = 37.5f;//偏低体温区间
    public static final float TEMP_LOWER_MAX = 38.5f;//偏低体温区间
    public static final float TEMP_NORMAL_MIN = 36.0f;//正常体温区间
    public static final float TEMP_NORMAL_MAX = 37.5f;//正常体温区间
    public static final float TEMP_HIGHER_MIN = 38.6f;//发热体温区间
    public static final float TEMP_HIGHER_MAX = 42.0f;//发热体温区间
    /**
     * These bounds define the scale: a reading of minCount maps to 0 degrees and maxCount to the
     * full 260, and their integer parts are printed as the end labels.
     */
    private float minCount = 32.0F;
    private float maxCount = 42.0F;
    private static final String TAG = "TempProgressView";

    /**
     * 圆弧的起始角度
     */
    private float startAngle = 140;
    /**
     * Holds the angle the next animation starts from; setCurrentCount overwrites it with
     * currentAngle before each animation.
     */
    private float lastAngle = startAngle;
    /**
     * 交点位图
     */
    private int pointDrawable;
    private int aniSpeed = 1000;//动画时间

    //绘笔
    private Paint paint = new Paint();
    private Paint textPaint = new Paint();
    private Paint paintCurrent = new Paint();
    private Paint paintCircle = new Paint();
    //文字
    private String flagPullConnect = "下拉连接温度计";//连接温度计

    public TempProgressView(Context context) {
        this(context, null);
    }

    public TempProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        DEFAULT_BORDER_WIDTH = DensityHelper.dp2px(context, 10);
        margin = DensityHelper.dp2px(context, 10);
        DEFAULT_MIN_WIDTH = DensityHelper.dp2px(context, 260);
        padding = DensityHelper.dp2px(context, 10);

        minMaxTextsize = DensityHelper.sp2px(getContext(), 18);
        maxTempTextColor = R.color.max_min_tem_init;
        minTempTextColor = R.color.max_min_tem_init;
        currTempTextsize = DensityHelper.sp2px(mContext, 55);
        pullConnectTextColor = R.color.pull_connect_flag;

        paint.setColor(getResources().getColor(R.color.color_d8));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        paint.setStrokeWidth(DEFAULT_BORDER_WIDTH);

        paintCircle.setStyle(Paint.Style.FILL);
        paintCircle.setAntiAlias(true);// 设置画笔的锯齿效果
        paintCircle.setColor(Color.WHITE);

        paintCurrent.setStyle(Paint.Style.STROKE);
        paintCurrent.setAntiAlias(true);// 设置画笔的锯齿效果
        paintCurrent.setStrokeWidth(DEFAULT_BORDER_WIDTH);
        paintCurrent.setStrokeCap(Paint.Cap.ROUND);
        pointDrawable = R.drawable.oval1;
    }

    /**
     * Instance field initialisers run after the View super constructor and before init, so
     * getResources() already works here; the first and last stops share one colour.
     */
    private int[] colors = new int[]{
            getResources().getColor(R.color.temp_progress4),
            getResources().getColor(R.color.temp_progress1),
            getResources().getColor(R.color.temp_progress2),
            getResources().getColor(R.color.temp_progress4),
    };//圆弧的渐变色
    /**
     * SweepGradient positions are fractions of a full turn from the positive x axis, so 0.11 is
     * about 40 degrees, the arc's end, and 0.38 is about 137 degrees, just before the arc's start
     * at 140.
     */
    private float[] positions = {0.11f, 0.38f, 0.70f, 0.85f};//色彩渐变值

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int min = Math.min(getHeight() / 2, getWidth() / 2);
        // The arc's radius comes from the height only: a 300px-high view with a 30px margin gives
        // wh = 120, so the arc sits in a 240px square starting at (30, 30).
        float wh = (getHeight() - 2 * margin) / 2;
        RectF rectF = new RectF(margin, margin, margin + 2 * wh, margin + 2 * wh);
        // Sweeping 260 degrees from 140 ends at 400, which is 40 degrees, leaving a 100-degree gap
        // centred on the bottom of the circle.
        canvas.drawArc(rectF, 140, 260, false, paint);
        // The gradient centre is wh + padding, which matches the arc centre (margin + wh) only
        // while padding and margin are equal, both 10dp.
        SweepGradient sweepGradient = new SweepGradient(wh + padding, wh + padding, colors, positions); // 新建渐变器
        paintCurrent.setShader(sweepGradient);
        // The progress arc starts where the track starts, and its sweep is the animated
        // currentAngle, from 0 up to 260.
        canvas.drawArc(rectF, startAngle, currentAngle, false, paintCurrent);
        setTextPaint(minMaxTextsize, minTempTextColor);
        // Text is centre-aligned by setTextPaint, so x is the label's centre; the min label sits
        // near the left end of the arc and the max label near the right end, both on the same
        // baseline.
        canvas.drawText((int) minCount + FLAG_TEMP, margin + minMaxTextsize, 2 * wh - padding + minMaxTextsize / 2, textPaint);
        setTextPaint(minMaxTextsize, maxTempTextColor);
        canvas.drawText((int) maxCount + FLAG_TEMP, 2 * wh - margin, 2 * wh - padding + minMaxTextsize / 2, textPaint);
        setTextPaint(currTempTextsize, R.color.temp_value);
        Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        textPaint.setTypeface(typeface);

        // The reading is centred horizontally on wh and vertically about the arc's centre, using
        // the bold 55sp paint set just above.
        canvas.drawText(TEMP_NUMBER, wh, 2 * margin + wh, textPaint);

        setTextPaint(DensityHelper.sp2px(mContext, 18), R.color.color_flag_temp);
        Typeface typefaceNormal = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        textPaint.setTypeface(typefaceNormal);
        // The number's width is measured with the 18sp paint, and the unit sign is placed that far
        // to the right of wh plus one margin and two paddings.
        float measureText = textPaint.measureText(TEMP_NUMBER) + wh;
        canvas.drawText(FLAG_TEMP, measureText + margin + 2 * padding, 2 * margin + wh, textPaint);
        setTextPaint(DensityHelper.sp2px(mContext, 14), R.color.color4);
        // The time line is placed half the reading's text size plus 5dp below the reading's
        // baseline.
        canvas.drawText(time, wh, 2 * margin + wh + currTempTextsize / 2 + DensityHelper.dp2px(mContext, 5), textPaint);
        setTextPaint(DensityHelper.sp2px(mContext, 14), pullConnectTextColor);
        // The connect prompt sits a full reading text size above the reading; an empty string
        // draws nothing.
        canvas.drawText(flagPullConnect, wh, wh - currTempTextsize, textPaint);
        canvas.translate(getWidth() / 2, getHeight() / 2);
        // The marker is drawn at (-wh, 0), which is 180 degrees, so rotating by currentAngle - 40
        // moves it to 140 + currentAngle, the current end of the progress arc; at currentAngle 0
        // it sits at the 140-degree start.
        canvas.rotate(currentAngle - 40);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pointDrawable);
        int bitmapWidth = 2 * margin;
        // The marker is scaled to a 2*margin square, 20dp, and drawn centred on its point.
        Bitmap bitmapScaled = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapWidth, false);
        int bitmapHeight = bitmapScaled.getHeight();
        int bitmapScaledWidth = bitmapScaled.getWidth();
        canvas.drawBitmap(bitmapScaled, -wh - bitmapWidth / 2, -bitmapWidth / 2, paintCircle);
        // Undoes the rotation; the translation to the view centre stays in effect for the rest of
        // this canvas pass.
        canvas.rotate(-currentAngle + 40);
    }

    private String time = "连接时间:00:00:00";
    private int pullConnectTextColor;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = measure(widthMeasureSpec, true);
        int measureHeight = measure(heightMeasureSpec, false);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    /**
     * EXACTLY and AT_MOST both take the offered size; only UNSPECIFIED falls back to the 260dp
     * default, capped by a non-zero offered size, so an unspecified size of 0 gives 260dp.
     */
    private int measure(int measureSpec, boolean isWidth) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            result = size;
        } else {
            result = Math.min(DEFAULT_MIN_WIDTH, size);
            if (result == 0) {
                result = DEFAULT_MIN_WIDTH;
            }
        }
        if (isWidth) {
            Log.i(TAG, "measure: widthSpecSize:" + DensityHelper.px2dp(getContext(), size) + "  widthResult: " + DensityHelper.px2dp(getContext(), result));
        } else {
            Log.i(TAG, "measure: heightSpecSize:" + DensityHelper.px2dp(getContext(), size) + "  heightResult: " + DensityHelper.px2dp(getContext(), result));
        }
        return result;
    }

    /**
     * 字体样式配置
     */
    private void setTextPaint(int textSize, int color) {
        // The color argument is a colour resource id, resolved here, which is why the text colour
        // fields hold R.color ids, not colour values.
        textPaint.setTextSize(textSize);
        textPaint.setColor(getResources().getColor(color));
        textPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCurrentCount(float currentCount) {
        // For example 37.0 gives (37 - 32) / 10 = 0.5, so targetAngle is 130 degrees; readings
        // above 42 are clamped to the full 260.
        float fraction = NumberUtils.floatFormat((currentCount - minCount) / (maxCount - minCount));
        if (fraction > 1) {
            fraction = 1;
        }
        float targetAngle = 260 * fraction;
        if (currentCount > 0) {
            // Positive readings are shown with Java's float-to-string form, so 36.5 prints as
            // "36.5"; zero or negative readings fall back to "00.0".
            TEMP_NUMBER = "" + currentCount;
        } else {
            TEMP_NUMBER = "00.0";
        }
        // Capturing currentAngle before setAnimation cancels the running animator makes the new
        // animation continue from wherever the previous one was interrupted.
        lastAngle = currentAngle;
        minTempTextColor = R.color.temp_progress1;//修改下限的颜色
        maxTempTextColor = R.color.temp_progress4;//上限的颜色
        // Below the scale minimum both the start and target angles are forced to 0, so the arc
        // snaps to empty with no animation instead of using the negative fraction.
        if (currentCount < minCount) {
            lastAngle = 0;
            targetAngle = 0;
            pointDrawable = R.drawable.oval1;//普通
        } else if (currentCount >= minCount && currentCount < TEMP_NORMAL_MIN) {
            pointDrawable = R.drawable.oval1;//普通
        } else if (currentCount >= TEMP_NORMAL_MIN && currentCount <= TEMP_NORMAL_MAX) {
            pointDrawable = R.drawable.oval1;//正常体温
        } else if (currentCount > TEMP_NORMAL_MAX && currentCount <= TEMP_LOWER_MAX) {
            pointDrawable = R.drawable.oval1;//低热
        } else if (currentCount > TEMP_HIGHER_MIN && currentCount <= TEMP_HIGHER_MAX) {
            pointDrawable = R.drawable.oval1;//高烧
        } else if (currentCount > TEMP_HIGHER_MAX) {
            pointDrawable = R.drawable.oval1;//死亡
        }
        /**
         * 设置动画
         * */
        setAnimation(lastAngle, targetAngle, aniSpeed);
    }

    public void setConnectState(boolean connectState) {
        if (connectState) {
            // An empty prompt makes onDraw draw no prompt text while connected.
            flagPullConnect = "";
        } else {
            flagPullConnect = "下拉连接温度计";//连接温度计
        }
        invalidate();
    }

    public void setTime(String time) {
        // The given string is drawn verbatim under the reading, replacing the default connection
        // time text.
        this.time = time;
        invalidate();
    }



    /**
     * 为进度设置动画
     */
    private void setAnimation(float last, float current, int length) {
        // An earlier animator still running is cancelled, so only the new one writes currentAngle.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Animates from the last angle to the target over aniSpeed, 1000 ms.
        progressAnimator = ValueAnimator.ofFloat(last, current);
        progressAnimator.setDuration(length);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the animated angle and redraws, so both the progress arc and
                // the marker follow it.
                currentAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        progressAnimator.start();
    }

}
