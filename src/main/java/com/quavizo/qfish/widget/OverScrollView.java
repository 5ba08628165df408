package com.quavizo.qfish.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports a pull down past its top: a drag that starts while the view is
 * scrolled to the top and moves down by more than PULL_DP, ending with the view still at the
 * top. The listener then gets isDown = true.
 */
public class OverScrollView extends ScrollView {

    private static final int PULL_DP = 60;

    private OnOverScrollListener mListener;
    private float mPullDistance;
    private float mDownY;
    private boolean mDownAtTop;

    public OverScrollView(Context context) {
        this(context, null);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public OverScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPullDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PULL_DP, getResources().getDisplayMetrics());
    }

    public void setmListener(OnOverScrollListener listener) {
        this.mListener = listener;
    }

    public void smoothScrollToTop() {
        smoothScrollTo(0, 0);
    }

    /**
     * Watched here rather than in onTouchEvent, so drags that start on a child list count too.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDownAtTop = getScrollY() == 0;
                break;
            case MotionEvent.ACTION_UP:
                if (mListener != null && mDownAtTop && getScrollY() == 0
                        && ev.getY() - mDownY > mPullDistance) {
                    mListener.onOverScroll(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnOverScrollListener {
        void onOverScroll(boolean isDown);
    }
}
