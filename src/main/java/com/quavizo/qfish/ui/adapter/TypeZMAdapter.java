/*
 * Fills a RecyclerView grid with the entries of the type_zm string array resource, one text cell
 * per entry. Clicks are handled by whoever sets the base adapter's item click listener.
 */
package com.quavizo.qfish.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.BaseRecycleViewAdapter;
import com.quavizo.qfish.baseui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首字母筛选适配器
 */
public class TypeZMAdapter extends BaseRecycleViewAdapter<String> {

    public TypeZMAdapter(Context context, List<String> datas) {
        super(context, datas);
        // After the base constructor runs, mDatas is replaced with a fresh list copied from the
        // type_zm array, so the rows come from that resource and not from the datas argument.
        this.mDatas = new ArrayList<>();
        String[] arr = mContext.getResources().getStringArray(R.array.type_zm);
        for (String s : arr) {
            mDatas.add(s);
        }
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, String item) {
        ViewHolder h = (ViewHolder) holder;
        h.setText(R.id.tv, item);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_type_zm;
    }
}
