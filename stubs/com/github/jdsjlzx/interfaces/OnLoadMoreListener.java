package com.github.jdsjlzx.interfaces;

/*
 * Stand-in for LRecyclerView's OnLoadMoreListener (library not served here), written from this
 * app's callers: called when scrolling settles at the end of the list.
 */

public interface OnLoadMoreListener {

    void onLoadMore();
}
