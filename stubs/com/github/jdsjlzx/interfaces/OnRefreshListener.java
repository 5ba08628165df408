package com.github.jdsjlzx.interfaces;

/*
 * Stand-in for LRecyclerView's OnRefreshListener (library not served here), written from this
 * app's callers: called when a pull-to-refresh is released.
 */

public interface OnRefreshListener {

    void onRefresh();
}
