/*
 * Fills each new-game row from a NewGameData item: icon from its URL, name, description, genre and
 * discount label. Tapping a row opens SearchFragment for that game's id inside CommonActivity. The
 * base adapter supplies the row layout id and calls convert for every bind.
 */
package com.quavizo.qfish.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.BaseRecycleViewAdapter;
import com.quavizo.qfish.baseui.adapter.ViewHolder;
import com.quavizo.qfish.data.main.NewGameData;
import com.quavizo.qfish.ui.activity.CommonActivity;
import com.quavizo.qfish.ui.fragment.SearchFragment;

import java.util.List;

public class NewGameAdapter extends BaseRecycleViewAdapter<NewGameData> {
    public NewGameAdapter(Context context, List<NewGameData> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final NewGameData s) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setImgWithUrl(R.id.iv, s.getGameicon());
        viewHolder.setText(R.id.tv_name, s.getGamename());
        viewHolder.setText(R.id.tv_des, s.getGame_des());
        viewHolder.setText(R.id.tv_type, s.getGenre_name());
        // Discount may be absent. On null the label is emptied rather than showing "null折" or a
        // reused row's discount; "8.5" shows as "8.5折".
        String discount = s.getDiscount();
        if (discount != null) {
            viewHolder.setText(R.id.btn_zk, discount + "折");
        } else {
            viewHolder.setText(R.id.btn_zk, "");
        }
        // A fresh listener replaces the earlier one on each bind, so a recycled row opens the game
        // it shows now. It does not open the game from an earlier use of the holder.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonActivity.startFragmentInActivity(mContext, SearchFragment.newInstance(s.getGameid()));
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_new_game;
    }

}
