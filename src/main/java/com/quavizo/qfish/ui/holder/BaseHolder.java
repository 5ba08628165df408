/*
 * Base row holder for a RecyclerView. It binds annotated views when constructed and then calls
 * init(). Subclasses override init() and setDatas() to fill the row.
 */
package com.quavizo.qfish.ui.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import java.util.List;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    protected View mView;
    protected Context mContext;
    protected List<T> mDatas;
    protected int position;

    public BaseHolder(View itemView) {
        super(itemView);
        mView = itemView;
        mContext = mView.getContext();
        // Binding comes before init(), so an overriding init() can already use bound views.
        ButterKnife.bind(this, mView);
        init();
    }

    public View getRootView() {
        return mView;
    }

    public void init() {
    }

    /**
     * Stores the whole list and an index; subclasses read their item as datas.get(position).
     */
    public void setDatas(List<T> datas, int position) {
        this.mDatas = datas;
        this.position = position;
    }

    public void onViewDetachedFromWindow() {
    }
}
