/*
 * Draws a battery whose fill follows a power fraction. setPower clamps the value and asks for a
 * redraw, and onDraw derives every size from the view's current width and height, so the icon
 * scales with its layout. One paint in the app's main colour is reused, switching between stroke
 * and fill.
 */
package com.telravex.tempsteward.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.telravex.tempsteward.R;

/**
 * A battery outline with a cap on the right, filled from the left by the power level (0..1).
 */
public class BatteryView extends View {

    private float power;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.main));
    }

    public void setPower(float power) {
        // Clamping keeps the fill inside the body: 1.4 becomes 1 and -0.2 becomes 0.
        this.power = Math.max(0f, Math.min(1f, power));
        invalidate();
    }

    public float getPower() {
        return power;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example for a 60x30 view: stroke 3, cap 5 wide, body right edge at 55.
        float stroke = Math.max(1f, getHeight() / 10f);
        float capWidth = getWidth() / 12f;
        float bodyRight = getWidth() - capWidth;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        rect.set(stroke / 2, stroke / 2, bodyRight - stroke / 2, getHeight() - stroke / 2);
        canvas.drawRect(rect, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(bodyRight, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, paint);
        // Leaves a gap of two strokes inside each side of the body. With the numbers above, inner
        // is 43, and the fill runs from x 6 to 6 + 43 * power and from y 6 to 24.
        float inner = bodyRight - 4 * stroke;
        canvas.drawRect(2 * stroke, 2 * stroke, 2 * stroke + inner * power, getHeight() - 2 * stroke, paint);
    }
}
