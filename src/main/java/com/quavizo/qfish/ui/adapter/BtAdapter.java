/*
 * Binds game entries into rows that show name, genre, size in MB, description and icon, and opens
 * a detail screen on tap. The tapped entry is passed on through Hawk storage under a fixed key,
 * not as a fragment argument.
 */
package com.quavizo.qfish.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.BaseRecycleViewAdapter;
import com.quavizo.qfish.baseui.adapter.ViewHolder;
import com.quavizo.qfish.data.bt.BtGameBean;
import com.quavizo.qfish.ui.activity.CommonActivity;
import com.quavizo.qfish.ui.fragment.BtGameDetailFragment;

import java.util.List;

public class BtAdapter extends BaseRecycleViewAdapter<BtGameBean> {
    public BtAdapter(Context context, List<BtGameBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder viewHolder, final BtGameBean s) {
        ViewHolder holder = (ViewHolder) viewHolder;

        holder.setText(R.id.tv_name, s.getGamename());
        // For example, genre "RPG" and size 120 show "RPG | 120MB".
        holder.setText(R.id.tv_type, s.getGenrename() + " | " + s.getApksize() + "MB");
        holder.setText(R.id.tv_des, s.getGamedes());
        holder.setImgWithUrl(R.id.iv, s.getGameicon());

        holder.itemView.setOnClickListener(v -> {
            // The entry is stored before the fragment starts, so the stored value is the tapped
            // one when the new screen opens.
            Hawk.put("hawk_bt_game_detail",s);
            CommonActivity.startFragmentInActivity(mContext, new BtGameDetailFragment());
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_bt_game;
    }
}
