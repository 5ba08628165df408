/*
 * Shows the list of client entries for one game. newInstance stores the game id in the fragment's
 * arguments. initView sets up a vertical RecyclerView with dividers, and initData fetches the
 * entries through OkGoManager.getDuanList and fills the list with a SearchGameAdapter. The header
 * shows a fixed label until data arrives, then switches to the first entry's game name. The back
 * button pops the fragment.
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
import com.quavizo.qfish.data.GameDuanBean;
import com.quavizo.qfish.okgo.Convert;
import com.quavizo.qfish.okgo.OkGoManager;
import com.quavizo.qfish.ui.adapter.SearchGameAdapter;
import com.quavizo.qfish.utils.logger.Logger;
import com.quavizo.qfish.utils.tools.UIHelper;
import com.quavizo.qfish.widget.ItemDivider;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SearchFragment extends BaseFragment {
    @BindView(R.id.header_back)
    ImageButton headerBack;

    @OnClick(R.id.header_back)
    public void back() {
        pop();
    }

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.rlv)
    RecyclerView rlv;

    /**
     * Create the fragment through this method, because initData reads "gameid" from the arguments
     * and a fragment built directly has no arguments.
     */
    public static SearchFragment newInstance(String id) {
        SearchFragment f = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameid", id);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initView() {
        headerTitle.setText("客户端列表");

        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv.setItemAnimator(new DefaultItemAnimator());
        // Draws the item_divider drawable between rows.
        rlv.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
    }

    @Override
    protected void initData() {
        String gameid = (String) getArguments().get("gameid");
        Observable<String> datas = OkGoManager.getDuanList(gameid);
        // When no request is returned, the fragment closes itself instead of showing an empty
        // list.
        if (datas == null) {
            pop();
            return;
        }
        // The loading indicator starts on subscribe and is dismissed at the start of either
        // callback.
        datas.doOnSubscribe(() -> mActivity.loading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    mActivity.loadingComplete();
                    BaseData<ArrayList<GameDuanBean>> data = Convert.fromJson(s, new TypeToken<BaseData<ArrayList<GameDuanBean>>>() {
                    }.getType());
                    // isOk decides the branch; otherwise the server's msg is shown and the list
                    // stays empty.
                    if (data.isOk()) {
                        ArrayList<GameDuanBean> list = data.getData();
                        // A null or empty list leaves the RecyclerView without an adapter and the
                        // title on its fixed label.
                        if (list != null && list.size() > 0) {
                            // The whole list is taken to belong to one game, so entry 0 names it;
                            // with three entries, the first one's gamename becomes the title.
                            headerTitle.setText(list.get(0).getGamename());
                            // A new adapter is built on each successful load and replaces any
                            // earlier one.
                            SearchGameAdapter adapter = new SearchGameAdapter(getContext(), list);
                            rlv.setAdapter(adapter);
                        }
                    } else {
                        UIHelper.showToast(data.getMsg());
                    }
                }, error -> {
                    // Errors are logged and the loading indicator is dismissed, but the user sees
                    // no toast and the screen stays open.
                    mActivity.loadingComplete();
                    error.printStackTrace();
                    Logger.e("duan page error ---" + error.getMessage());
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder returned here is not kept, so this fragment has no matching unbind call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
