/*
 * Shows a list of customer service entries. initView sets the header title and prepares the
 * RecyclerView with a vertical layout, an item animator and a divider. initData then fetches the
 * list from the server, parses it and installs a KefuAdapter on the main thread. The back button
 * pops this fragment, and the @BindView fields are filled by the ButterKnife.bind call in
 * onCreateView.
 */
package com.quavizo.qfish.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.fragment.BaseFullFragment;
import com.quavizo.qfish.data.kefu.Kefu;
import com.quavizo.qfish.data.kefu.Service;
import com.quavizo.qfish.okgo.Convert;
import com.quavizo.qfish.okgo.OkGoManager;
import com.quavizo.qfish.ui.adapter.KefuAdapter;
import com.quavizo.qfish.utils.logger.Logger;
import com.quavizo.qfish.utils.tools.UIHelper;
import com.quavizo.qfish.widget.ItemDivider;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class KefuFragment extends BaseFullFragment{

    @BindView(R.id.recyclerView_qq)
    RecyclerView recyclerViewQq;

    @BindView(R.id.header_back)
    ImageButton headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_kefu;
    }

    @Override
    protected void initView() {
        headerTitle.setText("联系客服");

        recyclerViewQq.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerViewQq.setItemAnimator(new DefaultItemAnimator());
        recyclerViewQq.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
    }

    @Override
    protected void initData() {

        Observable<String> kefu = OkGoManager.getKefu();
        // doOnSubscribe shows the loading indicator as the request starts. observeOn moves both
        // callbacks to the main thread, which setAdapter and the toast need.
        kefu.doOnSubscribe(() -> mActivity.loading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    mActivity.loadingComplete();
                    // The JSON is parsed into Kefu, and its data.service list feeds a new adapter,
                    // which replaces any adapter set earlier.
                    Kefu kefus = Convert.fromJson(json,new TypeToken<Kefu>(){}.getType());
                    List<Service> service = kefus.getData().getService();
                    KefuAdapter adapter = new KefuAdapter(getContext(),service);
                    recyclerViewQq.setAdapter(adapter);
                },error ->{
                    // On failure the loading indicator is still dismissed so it does not stay on
                    // screen; the error is then toasted, printed and logged.
                    mActivity.loadingComplete();
                    UIHelper.showToast("请求失败!");
                    error.printStackTrace();
                    Logger.e("客服-错误..."+error.getMessage());
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the root view the superclass returns, so the @BindView fields are
        // non-null only after this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.header_back)
    public void onClick() {
        pop();
    }
}
