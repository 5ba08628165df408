/*
 * Shows the games stored in the LiteOrm database as a list. initData loads every GameDuanBean row
 * into games, and initView then hands that list to the RecyclerView's adapter. initView relies on
 * initData having run first, since it passes games to MyGameAdapter. The list is read only once,
 * so rows added later appear only when the fragment is built again.
 */
package com.quavizo.qfish.ui.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quavizo.qfish.R;
import com.quavizo.qfish.app.MyApplication;
import com.quavizo.qfish.baseui.fragment.BaseFragment;
import com.quavizo.qfish.data.GameDuanBean;
import com.quavizo.qfish.ui.adapter.MyGameAdapter;
import com.quavizo.qfish.widget.ItemDivider;

import java.util.List;

/**
 * 我的游戏: the games saved to the "download" table when their download was queued.
 */
public class MyGameFragment extends BaseFragment {

    private List<GameDuanBean> games;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_my_game;
    }

    @Override
    protected void initData() {
        // Reads all rows of the GameDuanBean table in one query, with no filter or ordering.
        games = MyApplication.getInstance().getLiteOrm().query(GameDuanBean.class);
    }

    @Override
    protected void initView() {
        mRootView.findViewById(R.id.header_back).setOnClickListener(v -> pop());
        ((TextView) mRootView.findViewById(R.id.header_title)).setText("我的游戏");

        RecyclerView rlvMyGame = (RecyclerView) mRootView.findViewById(R.id.rlv_my_game);
        rlvMyGame.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvMyGame.setItemAnimator(new DefaultItemAnimator());
        rlvMyGame.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
        rlvMyGame.setAdapter(new MyGameAdapter(getContext(), games));
    }
}
