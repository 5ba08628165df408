/*
 * Draws a horizontal progress indicator in three pieces along the vertical middle of the padded
 * area: a filled part for the reached share, the percentage text after it, and a grey part for the
 * rest. setMax and setProgress store their value and invalidate. onMeasure sizes the height from
 * the text metrics. onDraw works out every position from the current width and the two values, so
 * nothing is cached between frames.
 */
package com.quavizo.qfish.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A flat progress bar with the percentage written where the reached part ends: the reached part
 * left of the text, the rest of the bar right of it.
 */
public class NumberProgressBar extends View {

    private int mMax = 100;
    private int mProgress = 0;

    private Paint mReachedPaint;
    private Paint mUnreachedPaint;
    private Paint mTextPaint;

    private float mBarHeight;
    private float mTextOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are converted from dp and sp once, at construction, so they scale with the screen
        // density. The bar is 2dp thick and the text keeps 3dp from each bar piece.
        mBarHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mTextOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());

        mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mReachedPaint.setColor(Color.parseColor("#e91938"));
        mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mUnreachedPaint.setColor(Color.parseColor("#cccccc"));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#e91938"));
        mTextPaint.setTextSize(textSize);
    }

    public void setMax(int max) {
        // A zero or negative max is ignored, so the divisions in onDraw never divide by zero.
        if (max > 0) {
            mMax = max;
            invalidate();
        }
    }

    /**
     * Values outside 0..max are clamped.
     */
    public void setProgress(int progress) {
        // Clamps against the max current at the call, so setMax has to come first. With max 100,
        // 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content height fits the text, which is taller than the bar
        int content = (int) Math.ceil(Math.max(mTextPaint.descent() - mTextPaint.ascent(), mBarHeight));
        // resolveSize keeps an exact height from the layout, caps the wanted height at an at-most
        // bound, and uses the content height as it stands otherwise.
        int height = resolveSize(content + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer arithmetic truncates: progress 37 of max 90 gives 3700 / 90 = 41%.
        String text = mProgress * 100 / mMax + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float barTop = centerY - mBarHeight / 2;
        float barBottom = centerY + mBarHeight / 2;

        // the bar's own length leaves room for the text and its two gaps
        float barLength = right - left - textWidth - 2 * mTextOffset;
        // For example, width 300 with no padding, text width 24 and offset 3 give barLength 270.
        // At 50 of 100 the reached part ends at 135, the text starts at 138 and the grey part
        // starts at 165.
        float reachedEnd = left + barLength * mProgress / mMax;
        if (mProgress > 0) {
            canvas.drawRect(left, barTop, reachedEnd, barBottom, mReachedPaint);
        }

        // At zero no reached part is drawn and the text starts flush at the left padding.
        float textStart = mProgress > 0 ? reachedEnd + mTextOffset : left;
        // Moves the baseline by half of ascent plus descent, so the middle of the text lands on
        // centerY.
        canvas.drawText(text, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);

        float unreachedStart = textStart + textWidth + mTextOffset;
        // At full progress unreachedStart equals left + barLength + textWidth + 2 offsets, which
        // is exactly right, so the grey part is skipped.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, barTop, right, barBottom, mUnreachedPaint);
        }
    }
}
