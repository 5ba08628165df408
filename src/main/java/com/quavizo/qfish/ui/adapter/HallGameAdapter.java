/*
 * Shows games with icon, name, description, genre and discount, and a tap opens a search screen
 * for that game.
 */
package com.quavizo.qfish.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.BaseRecycleViewAdapter;
import com.quavizo.qfish.baseui.adapter.ViewHolder;
import com.quavizo.qfish.data.main.NewGameData;
import com.quavizo.qfish.ui.activity.CommonActivity;
import com.quavizo.qfish.ui.activity.H5WebActivity;
import com.quavizo.qfish.ui.fragment.SearchFragment;

import java.util.List;

public class HallGameAdapter extends BaseRecycleViewAdapter<NewGameData> {
    public HallGameAdapter(Context context, List<NewGameData> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder viewHolder, final NewGameData s) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.setImgWithUrl(R.id.iv, s.getGameicon());
        holder.setText(R.id.tv_name, s.getGamename());
        holder.setText(R.id.tv_des, s.getGame_des());
        holder.setText(R.id.tv_type, s.getGenre_name());
        // A null discount empties btn_zk, so a reused row drops its old one. For example, "7" shows "7折".
        String discount = s.getDiscount();
        if (discount != null)
            holder.setText(R.id.btn_zk, discount + "折");
        else
            holder.setText(R.id.btn_zk, "");

        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time and reduced by one, so the row at position 1 maps
            // to mDatas.get(0). The bound item s is not used here.
            String gameid = mDatas.get(holder.getLayoutPosition() - 1).getGameid();
            CommonActivity.startFragmentInActivity(mContext, SearchFragment.newInstance(gameid));

        });
    }

    /**
     * Starts H5WebActivity with the game's id as the "id" extra and its name as the "title" extra.
     */
    private void playgames(NewGameData s) {
        Intent intent = new Intent(mContext, H5WebActivity.class);
        intent.putExtra("id", s.getGameid());
        intent.putExtra("title", s.getGamename());
        mContext.startActivity(intent);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_game;
    }
}
