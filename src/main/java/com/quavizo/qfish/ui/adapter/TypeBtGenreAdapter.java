/*
 * Shows each BtGenreBean's name in a single text view of the genre item layout. It has no click
 * handling.
 */
package com.quavizo.qfish.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.BaseRecycleViewAdapter;
import com.quavizo.qfish.baseui.adapter.ViewHolder;
import com.quavizo.qfish.data.bt.BtGenreBean;

import java.util.List;

public class TypeBtGenreAdapter extends BaseRecycleViewAdapter<BtGenreBean> {
    public TypeBtGenreAdapter(Context context, List<BtGenreBean> datas) {
        super(context, datas);
        // mDatas is pointed at the caller's own list, so changes made to that list appear after
        // the adapter is notified.
        mDatas = datas;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final BtGenreBean s) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setText(R.id.tv, s.getName());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_type_gener;
    }

}
