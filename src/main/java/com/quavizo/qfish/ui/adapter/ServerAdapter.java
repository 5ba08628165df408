/*
 * Fills server-opening rows from ServerInfo items with icon, game name, genre, server name, a
 * formatted start time and a discount label. Tapping a row opens SearchFragment for that game's id
 * inside CommonActivity.
 */
package com.quavizo.qfish.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.BaseRecycleViewAdapter;
import com.quavizo.qfish.baseui.adapter.ViewHolder;
import com.quavizo.qfish.data.server.ServerInfo;
import com.quavizo.qfish.ui.activity.CommonActivity;
import com.quavizo.qfish.ui.fragment.SearchFragment;
import com.quavizo.qfish.utils.tools.DateUtils;

import java.util.List;

public class ServerAdapter extends BaseRecycleViewAdapter<ServerInfo> {
    public ServerAdapter(Context context, List<ServerInfo> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final ServerInfo s) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setImgWithUrl(R.id.iv, s.getGameicon());
        viewHolder.setText(R.id.tv_name, s.getGamename());
        viewHolder.setText(R.id.tv_type, s.getGenre_name());
        viewHolder.setText(R.id.tv_servername, s.getServername());
        // begintime is a string of seconds that is parsed to a long and scaled to milliseconds for
        // DateUtils.formatHour. For example, "3600" becomes 3600000. A null or non-numeric value
        // makes parseLong throw, which fails the bind.
        viewHolder.setText(R.id.tv_servertime, DateUtils.formatHour(Long.parseLong(s.getBegintime())*1000L));
        viewHolder.setText(R.id.btn_zk, s.getDiscount() + "折");
        // The listener is rebound each time so recycled rows open their current game.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonActivity.startFragmentInActivity(mContext, SearchFragment.newInstance(s.getGameid()));
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_server;
    }

}
