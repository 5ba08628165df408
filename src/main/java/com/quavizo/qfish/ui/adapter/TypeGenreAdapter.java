/*
 * Binds each GenerData row of a RecyclerView list to the item_rlv_type_gener layout, putting the
 * genre name in its tv text view.
 */
package com.quavizo.qfish.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.BaseRecycleViewAdapter;
import com.quavizo.qfish.baseui.adapter.ViewHolder;
import com.quavizo.qfish.data.hall.GenerData;

import java.util.List;

public class TypeGenreAdapter extends BaseRecycleViewAdapter<GenerData> {

    /**
     * The same list given to the base constructor is stored in mDatas again, so rows come from the
     * caller's list object.
     */
    public TypeGenreAdapter(Context context, List<GenerData> datas) {
        super(context, datas);
        this.mDatas = datas;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, GenerData item) {
        ViewHolder h = (ViewHolder) holder;
        h.setText(R.id.tv, item.getGenre_name());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_type_gener;
    }
}
