/*
 * Fills ranking rows from NewGameData items with icon, name, description, genre and a discount
 * label. Tapping a row opens SearchFragment for that game's id inside CommonActivity.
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

public class RankAdapter extends BaseRecycleViewAdapter<NewGameData> {
    public RankAdapter(Context context, List<NewGameData> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final NewGameData s) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setImgWithUrl(R.id.iv,s.getGameicon());
        viewHolder.setText(R.id.tv_name,s.getGamename());
        viewHolder.setText(R.id.tv_des,s.getGame_des());
        viewHolder.setText(R.id.tv_type,s.getGenre_name());
        // The discount text is suffixed with 折, so "8.5" is shown as "8.5折".
        viewHolder.setText(R.id.btn_zk,s.getDiscount()+"折");
        // The listener is replaced on every bind so a recycled row opens its current game.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonActivity.startFragmentInActivity(mContext, SearchFragment.newInstance(s.getGameid()));
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_rank;
    }

}
