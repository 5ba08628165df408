/*
 * Binds each PlateData row to the item_rlv_type_zk layout, showing the platform name in tv_name
 * through the shared ViewHolder helper.
 */
package com.quavizo.qfish.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.BaseRecycleViewAdapter;
import com.quavizo.qfish.baseui.adapter.ViewHolder;
import com.quavizo.qfish.data.hall.PlateData;

import java.util.List;

/**
 * 平台适配器
 */
public class TypePlatAdapter extends BaseRecycleViewAdapter<PlateData> {

    /**
     * The caller's list becomes mDatas directly, so later changes made to that list show up in the
     * rows.
     */
    public TypePlatAdapter(Context context, List<PlateData> datas) {
        super(context, datas);
        this.mDatas = datas;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, PlateData item) {
        ViewHolder h = (ViewHolder) holder;
        h.setText(R.id.tv_name, item.getPlat_name());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_type_zk;
    }
}
