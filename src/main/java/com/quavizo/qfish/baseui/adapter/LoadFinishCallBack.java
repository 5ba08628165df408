/*
 * Callback that LoadMoreRecycleView implements to clear its pending load-more flag.
 */
package com.quavizo.qfish.baseui.adapter;

/**
 * 加载完成回调接口
 */
public interface LoadFinishCallBack {
    void loadFinish(Object data);
}
