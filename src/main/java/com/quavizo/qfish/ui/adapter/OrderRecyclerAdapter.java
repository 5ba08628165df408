/*
 * Binds a list of orders to rows whose holder does the filling. The adapter gives each holder its
 * fragment through a view tag and, at bind time, the whole list with the row position.
 */
package com.quavizo.qfish.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavizo.qfish.R;
import com.quavizo.qfish.data.order.GameOrderBean;
import com.quavizo.qfish.ui.fragment.OrderManagerFragment;
import com.quavizo.qfish.ui.holder.OrderListHolder;

import java.util.List;

/**
 * 订单列表适配器: one OrderListHolder per order.
 */
public class OrderRecyclerAdapter extends RecyclerView.Adapter<OrderListHolder> {

    private OrderManagerFragment fragment;
    private List<GameOrderBean> mDatas;

    public OrderRecyclerAdapter(OrderManagerFragment fragment, List<GameOrderBean> datas) {
        this.fragment = fragment;
        // Keeps the caller's list itself, not a copy, so the caller's later edits show after a
        // notify call.
        this.mDatas = datas;
    }

    @Override
    public OrderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_order, parent, false);
        // The holder reads its fragment from this tag in init(), which runs inside its constructor.
        view.setTag(R.id.tag_first, fragment);
        return new OrderListHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderListHolder holder, int position) {
        // Passes the shared list and the index rather than one order.
        holder.setDatas(mDatas, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }
}
