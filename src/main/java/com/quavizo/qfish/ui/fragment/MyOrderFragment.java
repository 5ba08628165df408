/*
 * Shows a paged list of game orders. initView sets up a list that loads more when scrolled to its
 * end, and initData requests page 1. Each load-more raises page and requests again, and
 * executeObservable parses the JSON reply, building the adapter on the first non-empty page and
 * appending later pages. An empty page turns load-more off, while a rejected reply or a request
 * error rolls page back. The header back button pops this fragment, and the other header button
 * opens PTBFragment through CommonActivity.
 */
package com.quavizo.qfish.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.reflect.TypeToken;
import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.fragment.BaseFragment;
import com.quavizo.qfish.data.BaseData;
import com.quavizo.qfish.data.order.GameOrderBean;
import com.quavizo.qfish.okgo.Convert;
import com.quavizo.qfish.okgo.OkGoManager;
import com.quavizo.qfish.ui.activity.CommonActivity;
import com.quavizo.qfish.ui.adapter.GameOrderAdapter;
import com.quavizo.qfish.utils.logger.Logger;
import com.quavizo.qfish.utils.tools.UIHelper;
import com.quavizo.qfish.widget.ItemDivider;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @描述 : 我的订单
 */

public class MyOrderFragment extends BaseFragment {
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.rlv_game_order)
    LRecyclerView rlvGameOrder;
    @BindView(R.id.ll_game_order)
    LinearLayout llGameOrder;
    @BindView(R.id.rlv_ptb_order)
    RecyclerView rlvPtbOrder;
    @BindView(R.id.ll_ptb_order)
    LinearLayout llPtbOrder;

    /**
     * One-based page index. initData loads page 1, and each load-more advances it before
     * requesting, so the second request asks for page 2. A page that fails is taken back, so the
     * next load-more asks for it again.
     */
    int page = 1;

    /**
     * Stays null until the first non-empty page arrives; whether it exists decides between setting
     * up the list and appending to it.
     */
    private GameOrderAdapter adapter;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initView() {
        headerTitle.setText("订单明细");

        rlvGameOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvGameOrder.setItemAnimator(new DefaultItemAnimator());
        rlvGameOrder.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));

        // Only load-more is used, so page is never reset to 1 during this view's life.
        rlvGameOrder.setPullRefreshEnabled(false);

        // page is raised before the request, e.g. from 1 to 2, and executeObservable lowers it
        // again if that request fails.
        rlvGameOrder.setOnLoadMoreListener(() -> {
            page++;
            Observable<String> gameOrder = OkGoManager.getOrderInfo(page);
            executeObservable(gameOrder);
        });
    }

    @Override
    protected void initData() {
        Observable<String> gameOrder = OkGoManager.getOrderInfo(page);
        executeObservable(gameOrder);
    }

    private void executeObservable(Observable<String> gameOrder) {
        // The loading indicator is shown on subscribe and hidden in both the success and the error
        // branch, so any new exit path must also call loadingComplete.
        gameOrder.doOnSubscribe(() -> mActivity.loading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    mActivity.loadingComplete();
                    // The anonymous TypeToken subclass carries the full nested generic type at
                    // runtime, so the reply is read as BaseData holding an ArrayList of
                    // GameOrderBean.
                    BaseData<ArrayList<GameOrderBean>> data = Convert.fromJson(json, new TypeToken<BaseData<ArrayList<GameOrderBean>>>() {
                    }.getType());
                    if (data.isOk()) {
                        ArrayList<GameOrderBean> list = data.getData();
                        if (null != list && list.size() > 0) {
                            // The first non-empty page creates the adapter and wraps it in
                            // LRecyclerViewAdapter. Later pages go into that same adapter, so rows
                            // build up across pages.
                            if (adapter == null) {
                                adapter = new GameOrderAdapter(getContext(), list);
                                rlvGameOrder.setAdapter(new LRecyclerViewAdapter(adapter));
                            } else {
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A null or empty list is taken as the end of the data. Load-more is
                            // switched off, and page keeps the number of that empty page.
                            UIHelper.showToast("没有更多数据了...");
                            rlvGameOrder.setLoadMoreEnabled(false);
                        }
                    } else {
                        // The server's own message is shown; load-more stays enabled, so the same
                        // page can be asked for again.
                        UIHelper.showToast(data.getMsg());
                        page--;
                    }
                }, error -> {
                    // Any error from the request lands here; it shows a generic toast and rolls
                    // page back the same way as a rejected reply.
                    mActivity.loadingComplete();
                    UIHelper.showToast("请求失败!");
                    page--;
                    error.printStackTrace();
                    Logger.e("error game order ..." + error.getMessage());
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the root view produced by the
        // base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.header_back, R.id.header_tv_ptb})
    public void onClick(View view) {
        // Both header buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.header_back:
                pop();
                break;
            case R.id.header_tv_ptb:
                // PTBFragment is started through CommonActivity, using _mActivity as the host.
                CommonActivity.startFragmentInActivity(_mActivity, new PTBFragment());
                break;
            default:
                break;
        }
    }
}
