/*
 * Fills recommended-game rows from GameBean items with icon, name, a genre and size line, a
 * one-line description and a discount label. Tapping a row opens SearchFragment for that game's id
 * inside CommonActivity.
 */
package com.quavizo.qfish.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.BaseRecycleViewAdapter;
import com.quavizo.qfish.baseui.adapter.ViewHolder;
import com.quavizo.qfish.data.GameBean;
import com.quavizo.qfish.ui.activity.CommonActivity;
import com.quavizo.qfish.ui.fragment.SearchFragment;

import java.util.List;

public class TjGameAdapter extends BaseRecycleViewAdapter<GameBean> {
    public TjGameAdapter(Context context, List<GameBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final GameBean s) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setImgWithUrl(R.id.iv, s.getGameicon());
        viewHolder.setText(R.id.tv_name, s.getGamename());
        // Genre and size are joined into one line. For example, "RPG" and "120" give "RPG |
        // 120MB".
        viewHolder.setText(R.id.tv_type, s.getGenre_name() + " | " + s.getGu_size() + "MB");
        viewHolder.setText(R.id.tv_des, s.getGame_yijuhua());
        // The discount is suffixed with 折, so "9" shows as "9折".
        viewHolder.setText(R.id.btn_zk, s.getDiscount() + "折");
        // The listener is replaced on each bind so a recycled row opens its current game.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonActivity.startFragmentInActivity(mContext, SearchFragment.newInstance(s.getGameid()));
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_gh_tj;
    }

}
