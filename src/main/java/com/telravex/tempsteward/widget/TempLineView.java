/*
 * Draws a temperature curve over time. Each reading sits one fixed horizontal step after the
 * previous one, at a height scaled between min and max, and the readings are joined by a smoothed
 * cubic Bézier path with a gradient fill beneath it. A dashed line marks the standard temperature,
 * and HH:mm labels run along the bottom. onMeasure sizes the view from the point count and the
 * exact height it is given, then measurePath computes each point's coordinates, writes them back
 * into the data beans and builds the path, and getTimePos places the labels. A tap selects a
 * point, which onDraw marks with a line, a dot, a bubble and its reading and time.
 */
package com.telravex.tempsteward.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.bean.BaseDataBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * LineView
 *
 */
public class TempLineView extends View {

    private Context mContext;
    //数据源
    private List<BaseDataBean> datas = new ArrayList<>();
    //最高温度
    private float Max = 42.0f;
    //最低温度
    private float min = 34.0f;
    //标准体温
    private float standard = 36.0f;
    //标准体温对应的Y坐标
    float standardY;
    //每个温度的平均高度
    float perHeight;

    //每个温度点的间隔
    private float elementWidth = dpToPx(5f);
    /**
     * Paddings and text size are stored in pixels, converted from dp once per instance.
     */
    private float paddingLeft = dpToPx(10f);
    private float paddingRight = dpToPx(10f);
    private float paddingTop = dpToPx(35f);
    private float paddingBottom = dpToPx(50f);
    private float textSize = dpToPx(10f);
    /**
     * The fraction of the neighbouring points' spread used to offset the Bézier control points. A
     * value of 0 would make each segment straight.
     */
    private float lineSmoothness = 0.3f;
    /**
     * Holds the part of the path that gets filled. It is reset and refilled on each draw.
     */
    private Path dst;
    /**
     * Used only in the constructor, to measure the width of an HH:mm label.
     */
    public static final String DEF_TEXT = "00:00";
    private Path path;
    /**
     * The point last selected by touch, or null. onDraw marks it.
     */
    BaseDataBean point;
    /**
     * height is set only when the parent gives an EXACTLY height spec. Otherwise it keeps its last
     * value, which starts at 0.
     */
    private int width, height;
    //时间文字的宽度
    private float textLength;
    //图表X轴两边的留白
    private float defMargin;
    private List<TimeText> times;
    PathMeasure mPathMeasure;
    private Paint paint;
    private Paint gradientPaint;
    /**
     * Three colours, spread evenly down the fill from the top to the bottom of the view.
     */
    int[] gradientColors = new int[]{getResources().getColor(R.color.temp_line_shadow1), getResources().getColor(R.color.temp_line_shadow2), getResources().getColor(R.color.temp_line_shadow3)};

    public TempLineView(Context context) {
        this(context, null);
    }

    public TempLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TempLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        paint = new Paint();
        paint.setStrokeWidth(dpToPx(1));
        paint.setAntiAlias(true);
        gradientPaint = new Paint();
        gradientPaint.setStrokeWidth(dpToPx(3));
        gradientPaint.setAntiAlias(true);
        gradientPaint.setStyle(Paint.Style.FILL);
        //预先放置x轴的值用来测量平均长度
        float[] widths = new float[5];
        // Sums the widths of the five characters of "00:00" at label size. Half of this becomes
        // the side margin, leaving room for the edge labels.
        paint.setTextSize(textSize);
        paint.getTextWidths(DEF_TEXT, widths);
        for (int i = 0; i < 5; i++) {
            textLength += widths[i];
        }
        defMargin = textLength / 2f;
        dst = new Path();
        dst.rLineTo(0.0f,0.0f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no data the view is one window wide. With data it takes the curve's content width,
        // but never less than the window width. For example, 100 points at density 2 need 20 +
        // 99*10 + 20 = 1030px plus one label width.
        if (datas != null) {
            if (datas.size() == 0) {
                width = getWindowWidth(mContext);
            } else {
                width = (int) (paddingLeft + elementWidth * (datas.size() - 1) + paddingRight + textLength);
                if (width > getWindowWidth(mContext)) {
                    width = (int) (paddingLeft + elementWidth * (datas.size() - 1) + paddingRight + textLength);
                } else {
                    width = getWindowWidth(mContext);
                }

            }
        }
        // 宽度最多为计算出的宽度
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        // This local holds the spec mode, not a size.
        int height = MeasureSpec.getMode(heightMeasureSpec);
        if (height == MeasureSpec.EXACTLY) {
            this.height = MeasureSpec.getSize(heightMeasureSpec);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The drawing height is the view height minus paddings, one text line and 10px, spread
        // over the temperature range. For example, with height 600 at density 2: 600 - 70 - 100 -
        // 20 - 10 = 400px over 8 degrees gives 50px per degree, and 36 degrees lands at y = 70 +
        // 20 + 6*50 = 390.
        float validHeight = this.height - paddingTop - paddingBottom;
        validHeight = validHeight - textSize - 10;
        perHeight = validHeight / (Max - min);
        //level对应的Y坐标
        standardY = paddingTop + textSize + (Max - standard) * perHeight;

        // The path is rebuilt here because perHeight is known only after measuring. The path built
        // earlier in addData used the previous perHeight.
        measurePath();
        if (datas != null && datas.size() > 0) {
            getTimePos();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The reference line is drawn even when there is no data.
        drawHorizontalLine(canvas, standardY);

        //检查数据
        if (datas == null || datas.size() == 0) {
            return;
        }
        // Throws if the range is inverted or the standard lies outside it. This check runs only
        // when there is data.
        if (Max < min || standard > Max || standard < min) {
            throw new IllegalArgumentException("参数错误");
        }

        //画曲线
        paint.setColor(0xFF2DA973);
        paint.setStyle(Paint.Style.STROKE);
        //截取整段路径
        float stop = mPathMeasure.getLength() * 1;
        // dst receives the whole path. drawShadowArea then closes it down to the view's bottom and
        // fills it, and the stroked curve is drawn on top.
        dst.reset();
        if (mPathMeasure.getSegment(0, stop, dst, true)) {
            float[] pos = new float[2];
            // pos receives the path's last point, where the fill drops down to the bottom.
            mPathMeasure.getPosTan(stop, pos, null);
            drawShadowArea(canvas, dst, pos);
            // Strokes path rather than dst, because drawShadowArea has closed dst into the filled
            // area.
            canvas.drawPath(path, paint);

        }

        // Marks the selected point with a full-height line, a 5px dot and the bubble image centred
        // above it. The temperature and an HH:mm:ss time are written inside the bubble, shifted
        // left by 1.5 label widths.
        if (point != null) {
            paint.setColor(0xFFFFFFFF);
            canvas.drawLine(point.getX(), 0, point.getX(), height, paint);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawCircle(point.getX(), point.getY(), 5, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(textSize);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.kuang);
            canvas.drawBitmap(bitmap, point.getX() - bitmap.getWidth() / 2, point.getY() - bitmap.getHeight(), paint);
            canvas.drawText(point.getTemperature() + "℃", (float) (point.getX() - textLength * 1.5), point.getY() + textSize - bitmap.getHeight(), paint);
            canvas.drawText(getStandardDate(point.getTime()), (float) (point.getX() - textLength * 1.5), point.getY() - bitmap.getHeight() + 2 * textSize, paint);
        }


        //画X轴刻度
        paint.setColor(getResources().getColor(R.color.main));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        // times exists here, because it is built whenever data is present and onDraw has already
        // returned when there is none.
        for (TimeText timeText : times) {
            canvas.drawText(timeText.time, timeText.x, timeText.y + 10, paint);
        }
    }


    //绑定数据
    public void addData(List<BaseDataBean> datas) {
        // The list is kept by reference. measurePath writes x and y into its beans, and clearView
        // later clears this same list.
        this.datas = datas;
        measurePath();
        if (datas.size() > 0) {
            getTimePos();
        }
        requestLayout();
        invalidate();
    }

    /**
     * Only invalidates, so the measured width stays as it is until the next layout pass.
     */
    public void clearView() {
        datas.clear();
        if (times != null) {
            times.clear();
        }
        point = null;
        path.reset();
        dst.reset();
        invalidate();
    }


    /**
     * Turns the given path into a closed area: down from the curve's end to the bottom, across to
     * x = 10, then back to the start. It then fills the area with a vertical gradient over the
     * view's full height. The path passed in is changed.
     */
    private void drawShadowArea(Canvas canvas, Path path, float[] pos) {

        path.lineTo(pos[0], height);
        path.lineTo(10, height);
        path.close();
        gradientPaint.setStyle(Paint.Style.FILL);
        Shader shader = new LinearGradient(0, 0, 0, this.height, gradientColors, null, Shader.TileMode.MIRROR);
        gradientPaint.setShader(shader);
        canvas.drawPath(path, gradientPaint);

    }


    /**
     * Draws 10dp dashes every 20dp across the width at y = pos, translating the canvas for each
     * dash inside save/restore.
     */
    public void drawHorizontalLine(Canvas canvas, float pos) {
        canvas.save();
        float[] pst = new float[]{0, pos, dpToPx(10), pos};
        for (float i = 0; i <= width; i += dpToPx(10) + dpToPx(10)) {
            paint.setStrokeWidth(dpToPx(1));
            paint.setColor(mContext.getResources().getColor(R.color.main));
            canvas.drawLines(pst, paint);
            canvas.translate(dpToPx(10) + dpToPx(10), 0);

        }
        canvas.restore();
    }

    private float dpToPx(float dp) {
        return getResources().getDisplayMetrics().density * dp;
    }

    /**
     * Builds a cubic Bézier through every point. x is defMargin + paddingLeft + i*elementWidth,
     * and y is paddingTop + textSize + (Max - temperature)*perHeight, so higher temperatures sit
     * higher. The last, lastAngle and next values carry over between iterations, with NaN meaning
     * not yet set.
     */
    private void measurePath() {
        float lastX = Float.NaN, lastY = Float.NaN, currentX = Float.NaN, currentY = Float.NaN, nextX = Float.NaN, nextY = Float.NaN;
        path = new Path();
        int count = datas.size();
        float lastAngleX = Float.NaN, lastAngleY = Float.NaN;
        for (int i = 0; i < count; i++) {
            BaseDataBean yValue;
            // True only on the first pass. Later passes take current from the previous next.
            if (Float.isNaN(currentX)) {
                yValue = datas.get(i);
                currentX = defMargin + paddingLeft + elementWidth * i;
                currentY = paddingTop + textSize + (Max - yValue.getTemperature()) * perHeight;
            }
            if (Float.isNaN(lastX)) {
                if (i > 0) {
                    yValue = datas.get(i - 1);
                    lastX = defMargin + paddingLeft + elementWidth * (i - 1);
                    lastY = paddingTop + textSize + (Max - yValue.getTemperature()) * perHeight;
                } else {
                    lastX = currentX;
                    lastY = currentY;
                }
            }
            if (Float.isNaN(lastAngleX)) {
                if (i > 1) {
                    yValue = datas.get(i - 2);
                    lastX = defMargin + paddingLeft + elementWidth * (i - 2);
                    lastY = paddingTop + textSize + (Max - yValue.getTemperature()) * perHeight;
                } else {
                    lastAngleX = lastX;
                    lastAngleY = lastY;
                }
            }
            // The final point uses itself as next.
            if (i < count - 1) {
                yValue = datas.get(i + 1);
                nextX = defMargin + paddingLeft + elementWidth * (i + 1);
                nextY = paddingTop + textSize + (Max - yValue.getTemperature()) * perHeight;

            } else {
                nextX = currentX;
                nextY = currentY;
            }
            // The first control point moves from last along lastAngle→current, and the second
            // moves back from current along last→next, each scaled by lineSmoothness. For points
            // at x 0, 10 and 20 with flat y, the segment to x = 10 gets controls at x 3 and 4.
            if (i == 0) {
                path.moveTo(currentX, currentY);
            } else {
                float controlX = lastX + lineSmoothness * (currentX - lastAngleX);
                float controlY = lastY + lineSmoothness * (currentY - lastAngleY);

                float controlX2 = currentX - lineSmoothness * (nextX - lastX);
                float controlY2 = currentY - lineSmoothness * (nextY - lastY);
                path.cubicTo(controlX, controlY, controlX2, controlY2, currentX, currentY);
            }
            // onTouchEvent and onDraw use these stored coordinates to find and mark a selected
            // point.
            datas.get(i).setX(currentX);
            datas.get(i).setY(currentY);
            lastAngleX = lastX;
            lastAngleY = lastY;
            lastX = currentX;
            lastY = currentY;
            currentX = nextX;
            currentY = nextY;

        }
        // Measures the open path so that onDraw can get its length and end point.
        mPathMeasure = new PathMeasure(path, false);
    }

    //获取X轴时间文字参数列表
    private void getTimePos() {
        // Creates one HH:mm label for every 16th point, starting with the first. Each label is
        // moved one full label width left of its point's x.
        Date date = new Date();

        times = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        datas.get(0).getTime();

        for (int i = 0; i < datas.size(); i++) {
            if (i % 16 == 0) {
                date.setTime(datas.get(i).getTime());
                String s = sdf.format(date);
                times.add(new TimeText(s, defMargin + paddingLeft + elementWidth * i - textLength));
                Log.i("tag", "getTimePos: times size " + times.size());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN selects a point. The loop keeps the last point whose x is left of the
        // touch, which is the nearest point to its left since x increases. A touch before the
        // first point keeps the old selection.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float touchX = event.getX();
            for (BaseDataBean dataBean : datas) {
                float offset = dataBean.getX() - touchX;
                if (offset < 0) {
                    point = dataBean;
                    invalidate();
                }
            }


        }
        // Always consumes the event, so the view receives the rest of the gesture.
        return true;
    }

    private int getWindowWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return manager.getDefaultDisplay().getWidth();
    }

    //时间和文字位置
    private class TimeText {
        String time;
        float x;
        float y;

        TimeText(String time, float x) {
            // y comes from the view height at the moment the label is created, 12dp above the
            // bottom, and onDraw adds 10px more. onMeasure rebuilds the labels once the height is
            // known.
            this.y = height - dpToPx(12f);
            this.time = time;
            this.x = x;
        }
    }

    /**
     * Uses the default locale and time zone, so a reading taken at 14:05:09 local time shows as
     * "14:05:09".
     */
    public String getStandardDate(long timeStamp) {
        Date d = new Date(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(d);
    }

}
