/*
 * Called by LoadMoreRecycleView when a downward scroll reaches the last item.
 */
package com.quavizo.qfish.baseui.adapter;

/**
 * 加载更多
 */
public interface LoadMoreListener {
    void loadMore();
}
