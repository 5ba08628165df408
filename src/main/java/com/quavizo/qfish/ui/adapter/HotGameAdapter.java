/*
 * Shows games with icon, name and discount, and a tap opens a search screen for that game.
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

public class HotGameAdapter extends BaseRecycleViewAdapter<NewGameData> {
    public HotGameAdapter(Context context, List<NewGameData> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder viewHolder, final NewGameData s) {
        ViewHolder holder = (ViewHolder) viewHolder;

        holder.setImgWithUrl(R.id.iv, s.getGameicon());
        holder.setText(R.id.tv_name, s.getGamename());

        // When the discount is null, tv_zk is emptied, so a reused row drops its old one.
        String discount = s.getDiscount();
        if(discount!=null){
            holder.setText(R.id.tv_zk, discount+"折");
        }else{
            holder.setText(R.id.tv_zk, "");
        }

        // Here the id comes straight from the bound item s, not from the row position, so no
        // offset is applied, unlike the hall and gift lists.
        holder.itemView.setOnClickListener(v -> {
            CommonActivity.startFragmentInActivity(mContext, SearchFragment.newInstance(s.getGameid()));
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_hot_game;
    }
}
