/*
 * Shows two lists of game servers, one for today and one for tomorrow, both filled from one
 * network request. onCreateView binds the views. initView labels the two dates and prepares both
 * RecyclerViews. initData subscribes to the request and passes the parsed result to
 * initServerList, which gives each list its own ServerAdapter. Views must be bound before initView
 * or the result callback touches them. The header back button pops this fragment.
 */
package com.quavizo.qfish.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.fragment.BaseFragment;
import com.quavizo.qfish.data.BaseData;
import com.quavizo.qfish.data.server.ServerData;
import com.quavizo.qfish.data.server.ServerInfo;
import com.quavizo.qfish.okgo.Convert;
import com.quavizo.qfish.okgo.OkGoManager;
import com.quavizo.qfish.ui.adapter.ServerAdapter;
import com.quavizo.qfish.utils.logger.Logger;
import com.quavizo.qfish.utils.tools.DateUtils;
import com.quavizo.qfish.utils.tools.UIHelper;
import com.quavizo.qfish.widget.layoutmagager.SyLinearLayoutManager;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class ServerFragment extends BaseFragment {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.rlv_server_today)
    RecyclerView rlvServerToday;
    @BindView(R.id.tv_tomorrow)
    TextView tvTomorrow;
    @BindView(R.id.rlv_server_tomorrow)
    RecyclerView rlvServerTomorrow;

    /**
     * Set at the end of initView; none of the code here reads it.
     */
    private boolean initView = false;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_server;
    }

    @Override
    protected void initView() {
        headerTitle.setText("开服表");
        String data = DateUtils.formatData();
        // Tomorrow is the current time plus 86400 seconds converted to milliseconds, that is
        // 86,400,000 ms later.
        String data_tomorrow = DateUtils.formatData(System.currentTimeMillis() + 86400 * 1000);
        tvToday.setText(data + "(今天)");
        tvTomorrow.setText(data_tomorrow + "(明天)");

        // Each RecyclerView gets its own layout manager instance, because one layout manager
        // cannot be attached to two RecyclerViews.
        rlvServerToday.setLayoutManager(new SyLinearLayoutManager(getContext()));
        rlvServerTomorrow.setLayoutManager(new SyLinearLayoutManager(getContext()));
        rlvServerToday.setItemAnimator(new DefaultItemAnimator());
        rlvServerTomorrow.setItemAnimator(new DefaultItemAnimator());

        initView = true;
    }

    @Override
    protected void initData() {
        Observable<String> kfb = OkGoManager.getKFB();
        // If getKFB returns null, no request is made, no spinner is shown and both lists stay
        // empty.
        if (kfb != null) {
            // The loading indicator appears when the subscription starts, and both callbacks below
            // hide it. Results are delivered on the main thread because the callbacks update
            // views.
            kfb.doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    mActivity.loading();
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String json) {
                            mActivity.loadingComplete();
                            // The JSON is parsed as a BaseData wrapper around ServerData; the
                            // anonymous TypeToken keeps the generic type. A non-ok status shows
                            // the server's message as a toast and leaves both lists unchanged.
                            BaseData<ServerData> data = Convert.fromJson(json, new TypeToken<BaseData<ServerData>>() {
                            }.getType());
                            if (data.isOk()) {
                                ServerData serverData = data.getData();
                                initServerList(serverData);
                            } else {
                                UIHelper.showToast(data.getMsg());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable error) {
                            // On failure the spinner is hidden, a generic failure toast is shown
                            // and the error is printed and logged.
                            mActivity.loadingComplete();
                            UIHelper.showToast("请求失败!");
                            error.printStackTrace();
                            Logger.e("error server ---" + error.getMessage());
                        }
                    });
        }
    }

    /**
     * Each call replaces both adapters, giving each adapter the list exactly as ServerData returns
     * it.
     */
    private void initServerList(ServerData serverData) {
        ArrayList<ServerInfo> todayserverlist = serverData.getTodayserverlist();
        ServerAdapter today = new ServerAdapter(getContext(), todayserverlist);
        rlvServerToday.setAdapter(today);

        ArrayList<ServerInfo> tomorrowserverlist = serverData.getTomorrowserverlist();
        ServerAdapter tomorrow = new ServerAdapter(getContext(), tomorrowserverlist);
        rlvServerTomorrow.setAdapter(tomorrow);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the root view, and binding after that fills the @BindView
        // fields. The returned Unbinder is discarded, so these bindings are never released from
        // here.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Bound to the header back view; calls the base class pop().
     */
    @OnClick({R.id.header_back})
    public void onClick() {
        pop();
    }


}
