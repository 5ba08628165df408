/*
 * RecyclerView that asks a LoadMoreListener for the next page when the user scrolls down onto the
 * last item. A scroll listener registered in the constructor checks each scroll. The isLoadingMore
 * flag then blocks further requests until loadFinish, which this view implements from
 * LoadFinishCallBack, clears it. Callers must call loadFinish after each page, or no more requests
 * follow.
 */
package com.quavizo.qfish.baseui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.quavizo.qfish.utils.tools.ImageLoader;

/**
 * 自定义加载更多列表
 */
public class LoadMoreRecycleView extends RecyclerView implements LoadFinishCallBack {
    private LoadMoreListener loadMoreListener;
    private boolean isLoadingMore = false;

    public LoadMoreRecycleView(Context context) {
        this(context, null);
    }

    public LoadMoreRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new AutoLoadScrollListener(null, true, true));
    }

    public void setOnPauseListenerParams(boolean pauseOnScroll, boolean pauseOnFling) {
        // Each call adds another listener; the one added in the constructor stays registered.
        addOnScrollListener(new AutoLoadScrollListener(null, pauseOnScroll, pauseOnFling));
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }


    @Override
    public void loadFinish(Object data) {
        // The data argument is ignored; only the flag is reset.
        isLoadingMore = false;
    }

    private class AutoLoadScrollListener extends OnScrollListener {
        private final boolean pauseOnFling;
        private final boolean pauseOnScroll;
        private ImageLoader imageLoader;

        public AutoLoadScrollListener(ImageLoader imageLoader, boolean pauseOnScroll,
                                      boolean pauseOnFling) {
            this.pauseOnScroll = pauseOnScroll;
            this.pauseOnFling = pauseOnFling;
            this.imageLoader = imageLoader;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, are checked;
            // other layout managers never trigger loading.
            if (getLayoutManager() instanceof LinearLayoutManager) {
                int lastVisibleItem = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = getAdapter().getItemCount();
                if (loadMoreListener != null && !isLoadingMore) {
                    // With 20 items the last index is 19, so a downward scroll (dy > 0) that
                    // brings position 19 into view fires loadMore; upward scrolls never do.
                    if (lastVisibleItem >= totalItemCount - 1 && dy > 0) {
                        // Set before the callback, so a loadFinish made inside loadMore holds.
                        isLoadingMore = true;
                        loadMoreListener.loadMore();
                    }
                }
            }
        }
    }

}
