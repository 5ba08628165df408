/*
 * Item callback with the same method name and parameters as OnItemClickListener.
 */
package com.quavizo.qfish.baseui.adapter;

/**
 *  长按item监听
 */
public interface OnItemLongClickListener<T> {
    void onCommonItemClick(ViewHolder holder,T t, int position);
}
