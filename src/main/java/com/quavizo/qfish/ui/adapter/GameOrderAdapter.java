/*
 * Shows one order per row: the order number as formatted by DateUtils.formatOrder, the amount paid
 * in yuan, the platform name and the payment state.
 */
package com.quavizo.qfish.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.BaseRecycleViewAdapter;
import com.quavizo.qfish.baseui.adapter.ViewHolder;
import com.quavizo.qfish.data.order.GameOrderBean;
import com.quavizo.qfish.utils.tools.DateUtils;

import java.util.List;

public class GameOrderAdapter extends BaseRecycleViewAdapter<GameOrderBean> {
    public GameOrderAdapter(Context context, List<GameOrderBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder viewHolder, final GameOrderBean s) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.setText(R.id.tv1, DateUtils.formatOrder(s.getOrder_sn()));
        holder.setText(R.id.tv2, s.getTotal_pay() + "元");
        holder.setText(R.id.tv3, s.getPlat_name());
        // Only the exact string "0" shows 未付款, and any other value shows 成功. A null status throws
        // here because equals is called on it.
        String pay = s.getPay_status().equals("0") ? "未付款" : "成功";
        holder.setText(R.id.tv4, pay);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_game_order;
    }
}
