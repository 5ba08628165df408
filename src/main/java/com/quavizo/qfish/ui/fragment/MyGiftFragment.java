/*
 * Fetches the user's card list from the network and shows it in a vertical RecyclerView under a
 * header with a title and back button. initView sets up the list's layout, animator and divider.
 * initData subscribes to the request, parses the JSON into a BaseData wrapper and attaches a
 * MyGiftAdapter on success. onCreateView binds the views with ButterKnife on the view returned by
 * the base class.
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
import com.quavizo.qfish.baseui.fragment.BaseFragment;
import com.quavizo.qfish.data.BaseData;
import com.quavizo.qfish.data.card.CardBean;
import com.quavizo.qfish.okgo.Convert;
import com.quavizo.qfish.okgo.OkGoManager;
import com.quavizo.qfish.ui.adapter.MyGiftAdapter;
import com.quavizo.qfish.utils.logger.Logger;
import com.quavizo.qfish.utils.tools.UIHelper;
import com.quavizo.qfish.widget.ItemDivider;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MyGiftFragment extends BaseFragment {

    @BindView(R.id.rlv)
    RecyclerView rlv;

    @BindView(R.id.header_back)
    ImageButton headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_my_gift;
    }

    @Override
    protected void initView() {
        headerTitle.setText("我的礼包");

        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv.setItemAnimator(new DefaultItemAnimator());
        // Rows are separated by the item_divider drawable.
        rlv.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
    }

    @Override
    protected void initData() {
        Observable<String> observable = OkGoManager.getMyCardList();
        // When the observable is null, no request is made, no loading indicator appears and the
        // list stays without an adapter.
        if (observable != null) {
            // The loading indicator starts on subscription, and both the success and error
            // handlers close it, so each path must keep its loadingComplete call.
            observable.doOnSubscribe(() -> mActivity.loading())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(json -> {
                        mActivity.loadingComplete();
                        // The anonymous TypeToken subclass keeps the full generic type, so Gson
                        // can build the nested list of CardBean.
                        BaseData<ArrayList<CardBean>> obj = Convert.fromJson(json, new TypeToken<BaseData<ArrayList<CardBean>>>() {
                        }.getType());
                        // When isOk is false, the server's message is shown as a toast and no
                        // adapter is set.
                        if (obj.isOk()) {
                            ArrayList<CardBean> list = obj.getData();

                            // Each successful load builds a new adapter and replaces any earlier
                            // one.
                            MyGiftAdapter adapter = new MyGiftAdapter(getContext(), list);
                            rlv.setAdapter(adapter);
                        } else
                            UIHelper.showToast(obj.getMsg());
                    }, throwable -> {
                        mActivity.loadingComplete();
                        UIHelper.showToast("请求失败!");
                        throwable.printStackTrace();
                        Logger.e("my card list ..." + throwable.getMessage());
                    });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binding uses the view returned by super.onCreateView, so the annotated fields refer to
        // views in that layout.
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick({R.id.header_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                pop();
                break;
        }
    }
}
