/*
 * Click callback given the item's holder, its T data and its position.
 */
package com.quavizo.qfish.baseui.adapter;

/**
 * item点击监听
 */
public interface OnItemClickListener<T> {
    void onCommonItemClick(ViewHolder holder, T t, int position);
}
