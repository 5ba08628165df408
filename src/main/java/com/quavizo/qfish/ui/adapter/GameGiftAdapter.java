/*
 * Shows games with icon, name, description, genre and discount, and opens a search screen for the
 * tapped game.
 */
package com.quavizo.qfish.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.BaseRecycleViewAdapter;
import com.quavizo.qfish.baseui.adapter.ViewHolder;
import com.quavizo.qfish.data.main.NewGameData;
import com.quavizo.qfish.ui.activity.CommonActivity;
import com.quavizo.qfish.ui.fragment.SearchFragment;

import java.util.List;

public class GameGiftAdapter extends BaseRecycleViewAdapter<NewGameData> {
    public GameGiftAdapter(Context context, List<NewGameData> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder viewHolder, final NewGameData s) {
        ViewHolder holder = (ViewHolder) viewHolder;

        holder.setImgWithUrl(R.id.iv, s.getGameicon());
        holder.setText(R.id.tv_name, s.getGamename());
        holder.setText(R.id.tv_des, s.getGame_des());
        holder.setText(R.id.tv_type, s.getGenre_name());
        // A null discount empties the button text, so a reused row drops its old one. For example,
        // "8.5" shows "8.5折".
        String discount = s.getDiscount();
        if (discount != null)
            holder.setText(R.id.btn_get, discount + "折");
        else
            holder.setText(R.id.btn_get, "");

        holder.itemView.setOnClickListener(v -> {
            // The game id comes from the layout position minus one, not from the bound item s, so
            // the row at position 1 maps to mDatas.get(0). The position is read at tap time, so it
            // reflects where the row is when tapped.
            CommonActivity.startFragmentInActivity(mContext, SearchFragment.newInstance(mDatas.get(holder.getLayoutPosition() - 1).getGameid()));
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_search_gift;
    }
}
