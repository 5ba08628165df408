package com.github.jdsjlzx.util;

/*
 * Stand-in for LRecyclerView's RecyclerViewStateUtils (library not served here), written from this
 * app's callers: sets and reads the load-more footer state of an LRecyclerView.
 */

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.LoadingFooter;

public class RecyclerViewStateUtils {

    /**
     * Does nothing while the activity is gone or finishing, the adapter is no LRecyclerViewAdapter,
     * or fewer than pageSize items are listed. Otherwise sets the footer (TheEnd also stops
     * load-more; NetWorkError makes it clickable with errorListener) and scrolls to it.
     */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        if (instance == null || instance.isFinishing()) return;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof LRecyclerViewAdapter)) return;
        LRecyclerViewAdapter lAdapter = (LRecyclerViewAdapter) adapter;
        if (lAdapter.getInnerAdapter().getItemCount() < pageSize) return;
        setFooterViewState(recyclerView, state);
        LoadingFooter footer = lAdapter.getFooterView();
        if (footer == null) return;
        footer.setVisibility(View.VISIBLE);
        footer.setOnClickListener(state == LoadingFooter.State.NetWorkError ? errorListener : null);
        recyclerView.scrollToPosition(lAdapter.getItemCount() - 1);
    }

    /** Sets the footer state; TheEnd stops load-more, any other state allows it again. */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        if (recyclerView instanceof LRecyclerView) {
            ((LRecyclerView) recyclerView).setNoMore(state == LoadingFooter.State.TheEnd);
        }
        LoadingFooter footer = footerOf(recyclerView);
        if (footer != null) footer.setState(state);
    }

    /** The footer's state, Normal when there is no footer. */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        LoadingFooter footer = footerOf(recyclerView);
        return footer != null ? footer.getState() : LoadingFooter.State.Normal;
    }

    private static LoadingFooter footerOf(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return adapter instanceof LRecyclerViewAdapter ? ((LRecyclerViewAdapter) adapter).getFooterView() : null;
    }
}
