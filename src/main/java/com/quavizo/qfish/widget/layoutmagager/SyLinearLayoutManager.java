package com.quavizo.qfish.widget.layoutmagager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list for a RecyclerView inside a scroll view: the list does not scroll by itself, so
 * the outer view scrolls and flings smoothly.
 */
public class SyLinearLayoutManager extends LinearLayoutManager {

    public SyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
