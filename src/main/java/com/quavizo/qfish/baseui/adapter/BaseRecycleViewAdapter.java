package com.quavizo.qfish.baseui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用RecyclerView适配器
 */
public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    /**
     * May be null (no rows) and may be replaced by subclasses, so it is read at bind, count and
     * click time.
     */
    protected List<T> mDatas;

    private OnItemClickListener<T> mOnItemClickListener;

    public BaseRecycleViewAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        return new ViewHolder(view);
    }

    /**
     * The item click is set before convert, so a row listener set in convert takes its place.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v ->
                    mOnItemClickListener.onCommonItemClick((ViewHolder) holder, mDatas.get(position), position));
        }
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setmOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * None of these notify; callers call notifyDataSetChanged themselves.
     */
    public void setAll(List<T> datas) {
        mDatas = new ArrayList<>(datas);
    }

    public void addAll(List<T> datas) {
        mDatas.addAll(datas);
    }

    public void clear() {
        mDatas.clear();
    }

    protected abstract void convert(RecyclerView.ViewHolder holder, T t);

    protected abstract int getItemLayoutId();
}
