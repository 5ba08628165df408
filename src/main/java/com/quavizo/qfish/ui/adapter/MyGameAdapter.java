/*
 * Fills each row of a game list from a GameDuanBean: icon, name, a genre and size line, and a
 * nickname label. That label goes into one of two plate views, depending on whether the platform
 * id marks an H5 game. The charge button opens a DetailFragment for the entry's gu_id inside
 * CommonActivity, using the adapter's context.
 */
package com.quavizo.qfish.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.BaseRecycleViewAdapter;
import com.quavizo.qfish.baseui.adapter.ViewHolder;
import com.quavizo.qfish.data.GameDuanBean;
import com.quavizo.qfish.ui.activity.CommonActivity;
import com.quavizo.qfish.ui.fragment.DetailFragment;

import java.util.List;

public class MyGameAdapter extends BaseRecycleViewAdapter<GameDuanBean> {

    public MyGameAdapter(Context context, List<GameDuanBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, GameDuanBean bean) {
        ViewHolder mViewHolder = (ViewHolder) holder;
        mViewHolder.setImgWithUrl(R.id.iv,bean.getGameicon());
        mViewHolder.setText(R.id.tv_name,bean.getGamename());
        // The size is shown as given with MB appended, so genre RPG and size 120 give "RPG |
        // 120MB".
        mViewHolder.setText(R.id.tv_type,bean.getGenre_name()+" | "+bean.getGu_size()+"MB");
        // 18 H5游戏
        if (bean.getPlat_id().equals("18")){
            // Both branches set the visibility of both plate views because rows are recycled, and
            // setting only one would leave a plate from an earlier binding showing.
            mViewHolder.setText(R.id.tv_h5_plate,bean.getNickname());
            mViewHolder.setVisibility(R.id.tv_h5_plate,View.VISIBLE);
            mViewHolder.setVisibility(R.id.tv_android_plate,View.GONE);
        }else {
            mViewHolder.setVisibility(R.id.tv_h5_plate,View.GONE);
            mViewHolder.setVisibility(R.id.tv_android_plate,View.VISIBLE);
            mViewHolder.setText(R.id.tv_android_plate,bean.getNickname());
        }
        mViewHolder.setBtnLisener(R.id.btn_charge, view -> {
            CommonActivity.startFragmentInActivity(mContext,DetailFragment.newInstance(bean.getGu_id()));
        });

        mViewHolder.setBtnLisener(R.id.btn_state, view -> {

        });

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_my_game;
    }
}
