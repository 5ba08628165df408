/*
 * Binds a list of image URL strings, one per row, loading each into the row's image view. There is
 * no click handling.
 */
package com.quavizo.qfish.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.BaseRecycleViewAdapter;
import com.quavizo.qfish.baseui.adapter.ViewHolder;

import java.util.List;

public class GamePicsAdapter extends BaseRecycleViewAdapter<String> {
    public GamePicsAdapter(Context context, List<String> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder viewHolder, final String s) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Each list element is itself the URL, so a row has nothing else to show.
        holder.setImgWithUrl(R.id.iv, s);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_game_pic;
    }
}
