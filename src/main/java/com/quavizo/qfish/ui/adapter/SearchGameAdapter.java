/*
 * Fills search-result rows from GameDuanBean items. Each row shows the icon, name, a genre and
 * size line, a discount label, and either an android label or an h5 label depending on the
 * platform id. Tapping a row opens DetailFragment for the item's gu_id when a user is logged in.
 * Otherwise it shows a toast and opens LoginFragment in FullCommonActivity.
 */
package com.quavizo.qfish.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.BaseRecycleViewAdapter;
import com.quavizo.qfish.baseui.adapter.ViewHolder;
import com.quavizo.qfish.data.GameDuanBean;
import com.quavizo.qfish.ui.activity.CommonActivity;
import com.quavizo.qfish.ui.activity.FullCommonActivity;
import com.quavizo.qfish.ui.fragment.DetailFragment;
import com.quavizo.qfish.ui.fragment.LoginFragment;
import com.quavizo.qfish.utils.UserUtils;
import com.quavizo.qfish.utils.tools.UIHelper;

import java.util.List;

public class SearchGameAdapter extends BaseRecycleViewAdapter<GameDuanBean> {
    public SearchGameAdapter(Context context, List<GameDuanBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final GameDuanBean s) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setImgWithUrl(R.id.iv, s.getGameicon());
        viewHolder.setText(R.id.tv_name, s.getGamename());
        // Genre and size are joined into one line. For example, "RPG" and "120" become "RPG |
        // 120MB".
        viewHolder.setText(R.id.tv_type, s.getGenre_name() + " | " + s.getGu_size() + "MB");
        viewHolder.setText(R.id.btn_zk, s.getDiscount() + "折");
        TextView tv_android = viewHolder.getView(R.id.tv_android_plate);
        TextView tv_h5 = viewHolder.getView(R.id.tv_h5_plate);
        // The nickname is written to the android label even when that label ends up hidden below.
        viewHolder.setText(R.id.tv_android_plate, s.getNickname());
        // getPlat_id() must not be null, because equals is called on it. The value "18" selects
        // the h5 label and any other value selects the android label. Both visibilities are set
        // each time so that a recycled row does not keep the other state.
        if (s.getPlat_id().equals("18")) {
            tv_android.setVisibility(View.GONE);
            tv_h5.setVisibility(View.VISIBLE);
        } else {
            tv_android.setVisibility(View.VISIBLE);
            tv_h5.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state is read at tap time, not at bind time, so a user who logs in
                // later can open detail from rows that are already shown.
                if (UserUtils.isLogin()) {
                    CommonActivity.startFragmentInActivity(mContext, DetailFragment.newInstance(s.getGu_id()));
                } else {
                    UIHelper.showToast("请登录后再试吧!");
                    FullCommonActivity.startFragmentInActivity(mContext, new LoginFragment());
                }

            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_search_game;
    }

}
