package com.github.jdsjlzx.view;

/*
 * Stand-in for LRecyclerView's LoadingFooter (library not served here), written from this app's
 * callers: the list's last row, a text showing the load-more state (nothing in Normal).
 */

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LoadingFooter extends RelativeLayout {

    public enum State { Normal, TheEnd, Loading, NetWorkError }

    private final TextView text;
    private State state = State.Normal;

    public LoadingFooter(Context context) {
        super(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(pad, pad, pad, pad);
        text.setVisibility(GONE);
        addView(text, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        switch (state) {
            case Loading:
                text.setText("加载中...");
                break;
            case TheEnd:
                text.setText("没有更多了");
                break;
            case NetWorkError:
                text.setText("网络错误");
                break;
            default:
                break;
        }
        text.setVisibility(state == State.Normal ? View.GONE : View.VISIBLE);
    }
}
