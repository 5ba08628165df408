/*
 * Builds record rows whose amount, status text and colors depend only on the row's layout
 * position, alternating between a recharge style and a transaction style.
 */
package com.quavizo.qfish.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.BaseRecycleViewAdapter;
import com.quavizo.qfish.baseui.adapter.ViewHolder;

import java.util.List;

public class PtbOrderAdapter extends BaseRecycleViewAdapter<String> {
    public PtbOrderAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final String s) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Position decides the branch. Row 0 is even and shows "+2000元" with "充值成功". Row 3 is odd
        // and shows "-2000元" with "交易成功".
        int layoutPosition = viewHolder.getLayoutPosition();
        TextView tv2 = viewHolder.getView(R.id.tv2);
        TextView tv4 = viewHolder.getView(R.id.tv4);
        // Both branches set the text and color of both views, so a recycled row never keeps the
        // other branch's styling.
        if (layoutPosition % 2 == 0) {
            tv2.setText("+2000元");
            tv2.setTextColor(mContext.getResources().getColor(R.color.color_ff8400));
            tv4.setText("充值成功");
            tv4.setTextColor(mContext.getResources().getColor(R.color.color_66));
        } else {
            tv2.setText("-2000元");
            tv2.setTextColor(mContext.getResources().getColor(R.color.appred));
            tv4.setText("交易成功");
            tv4.setTextColor(mContext.getResources().getColor(R.color.color_3562d4));
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_ptb_order;
    }
}
