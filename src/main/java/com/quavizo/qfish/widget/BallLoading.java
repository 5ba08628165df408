/*
 * Draws a loading animation of four coloured balls circling the view's centre at different speeds.
 * onMeasure fixes the centre, ball radius and orbit radius from the measured size. onDraw places
 * each ball through calcX and calcY, then advances the frame counter ms and calls invalidate, so
 * each frame schedules the next. Ball n turns speed × n tenths of a degree per frame, clockwise
 * from the top.
 */
package com.quavizo.qfish.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.quavizo.qfish.R;

public class BallLoading extends View {
    private int width;
    private int height;

    private int rx;
    private int ry;

    /**
     * Frame counter, raised by one after each draw and multiplied into every ball's angle.
     */
    private long ms = 0;
    /**
     * Base step in tenths of a degree per frame; initBall resets it to 20.
     */
    private int speed = 10;
    private int radius;
    private int distance;

    /**
     * Gap in pixels between the balls' outer edges and the shorter side of the view.
     */
    private int padding = 30;

    private Paint ball1Paint;
    private Paint ball2Paint;
    private Paint ball3Paint;
    private Paint ball4Paint;

    public BallLoading(Context context) {
        this(context, null);
    }

    public BallLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBall();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        int common = Math.min(width, height);
        rx = width / 2;
        ry = height / 2;
        // For a 480×600 view: common is 480, radius 20 and distance 240 − 30 − 20 = 190, so the
        // balls' outer edges stay 30 pixels inside the shorter side.
        radius = common / 24;
        distance = common / 2 - padding - radius;
    }

    private void initBall() {
        ms = 0;
        speed = 20;
        ball1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ball1Paint.setColor(getResources().getColor(R.color.redball));

        ball2Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ball2Paint.setColor(getResources().getColor(R.color.grayball));

        ball3Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ball3Paint.setColor(getResources().getColor(R.color.orangeball));

        ball4Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ball4Paint.setColor(getResources().getColor(R.color.greenball));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        canvas.drawCircle(calcX(1), calcY(1), radius, ball1Paint);
        canvas.drawCircle(calcX(2), calcY(2), radius, ball2Paint);
        canvas.drawCircle(calcX(3), calcY(3), radius, ball3Paint);
        canvas.drawCircle(calcX(4), calcY(4), radius, ball4Paint);

        canvas.restore();
        ms++;
        invalidate();
    }

    private float calcDegree(long ms) {
        return (float) (Math.sin(ms * Math.PI) * Math.PI / 3);
    }

    private float calcX(int speeds) {
        float x = width / 2;
        // 角度，单位为 0.1 度
        long angle = speed * speeds * ms % 3600;

        // With speed 20, ball 1 moves 20 tenths (2°) per frame and ball 4 moves 80; the modulo
        // keeps the angle in 0–3599. Angle 0 gives jd = π/2 and x = rx, the top; 900 gives jd = 0
        // and x = rx + distance, the right side.
        if (angle >= 0 && angle <= 900) {
            double jd = Math.PI / 2 - Math.PI / 180 * angle / 10;
            x = (float) (rx + distance * Math.cos(jd));
        } else if (angle > 900 && angle < 1800) {
            // Using 5π/2 instead of π/2 shifts jd by a full turn, so the cosine, and thus x,
            // matches the first branch.
            double jd = Math.PI * 5 / 2 - Math.PI / 180 * angle / 10;
            x = (float) (rx + distance * Math.cos(jd));
        } else if (angle >= 1800 && angle < 2700) {
            double jd = Math.PI * 5 / 2 - Math.PI / 180 * angle / 10;
            x = (float) (rx + distance * Math.cos(jd));
        } else if (angle >= 2700 && angle < 3600) {
            double jd = Math.PI * 5 / 2 - Math.PI / 180 * angle / 10;
            x = (float) (rx + distance * Math.cos(jd));
        } else {
            Log.e("BallLoading", "we find a bugs here !!!");
        }

        return x;
    }

    private float calcY(int speeds) {
        float y = ry / 2;
        long angle = speed * speeds * ms % 3600;

        if (angle >= 0 && angle <= 900) {
            double jd = Math.PI / 2 - Math.PI / 180 * angle / 10;
            y = ry - (float) (distance * Math.sin(jd));
        } else if (angle > 900 && angle < 1800) {
            double jd = Math.PI * 5 / 2 - Math.PI / 180 * angle / 10;
            // Here the sine of jd is negative, so its absolute value is added to move y below the
            // centre; at angle 1800, jd = 3π/2 and y = ry + distance, the bottom.
            y = (float) (ry + Math.abs(distance * Math.sin(jd)));
        } else if (angle >= 1800 && angle < 2700) {
            double jd = Math.PI * 5 / 2 - Math.PI / 180 * angle / 10;
            y = (float) (ry + Math.abs(distance * Math.sin(jd)));
        } else if (angle >= 2700 && angle < 3600) {
            double jd = Math.PI * 5 / 2 - Math.PI / 180 * angle / 10;
            y = ry - (float) (distance * Math.sin(jd));
        } else {
            Log.e("BallLoading", "we find a bugs here !!!");
        }
        return y;
    }
}
