/*
 * Shows a paged list of gift-card games that the user can search by keyword. The search button,
 * pull-to-refresh, the first load and load-more all go through requestCard, which keeps the
 * keyword in kw and fetches one page through OkGoManager. A non-null keyword clears the adapter
 * and starts over, while a null keyword appends the next page under the stored kw. The loadmore
 * flag is set only by load-more, so that the error path can roll page back and the same page is
 * asked for again.
 */
package com.quavizo.qfish.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.reflect.TypeToken;
import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.fragment.BaseFragment;
import com.quavizo.qfish.data.BaseData;
import com.quavizo.qfish.data.main.NewGameData;
import com.quavizo.qfish.okgo.Convert;
import com.quavizo.qfish.okgo.OkGoManager;
import com.quavizo.qfish.ui.adapter.GameGiftAdapter;
import com.quavizo.qfish.utils.logger.Logger;
import com.quavizo.qfish.utils.tools.UIHelper;
import com.quavizo.qfish.widget.ItemDivider;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 礼包搜索
 */

public class GameGiftSearchFragment extends BaseFragment {

    @BindView(R.id.header_back)
    ImageButton headerBack;
    @BindView(R.id.et_header)
    EditText etHeader;
    @BindView(R.id.header_search)
    Button headerSearch;
    @BindView(R.id.rlv_gift)
    LRecyclerView rlvGift;

    /**
     * True only while a load-more request is in flight; both result paths reset it, and the error
     * path reads it to undo the page increment.
     */
    private boolean loadmore = false;
    private GameGiftAdapter adapter;
    /**
     * Page of the latest request, starting at 1; search and refresh reset it to 1, load-more
     * increments it before sending. Example: at page 2 a failed load-more moves it to 3 and back
     * to 2, so the next load-more asks for 3 again.
     */
    private int page = 1;
    /**
     * The keyword of the last search or refresh, sent with the later pages.
     */
    private String kw;
    @Override
    protected int initLayoutId() {
        return R.layout.fragment_game_gift;
    }

    @Override
    protected void initView() {
        rlvGift.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvGift.setItemAnimator(new DefaultItemAnimator());
        rlvGift.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));

        rlvGift.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh passes an empty keyword, so kw becomes "" and a search term typed
                // earlier is no longer sent with later pages.
                page = 1;
                requestCard("",page);
            }
        });
        rlvGift.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadmore = true;
                page++;
                // A null keyword leaves kw as it is and makes the result append to the current
                // list.
                requestCard(null,page);
            }
        });

    }

    @Override
    protected void initData() {
        // kw is still null here, so the first page goes out with a null keyword; on the first call
        // adapter is null and the result creates it.
        requestCard(null,page);
    }

    /**
     * A non-null keyword, even "", replaces the list and is kept for the later pages. A null
     * keyword appends to it.
     */
    private void requestCard(String keyword, int page) {
        if (keyword!=null) kw = keyword;
        // The request uses the stored kw, not the parameter, so later pages carry the last
        // non-null keyword; the page parameter shadows the field.
        Observable<String> cardGameList = OkGoManager.getCardGameList(kw,page);
        // loading() runs on subscribe and each result path calls loadingComplete(); observeOn
        // keeps the list updates on the main thread.
        cardGameList.doOnSubscribe(()->mActivity.loading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json->{

                    rlvGift.refreshComplete();
                    if(loadmore){
                        rlvGift.refreshComplete();
                    }
                    loadmore=false;
                    mActivity.loadingComplete();
                    BaseData<ArrayList<NewGameData>> data = Convert.fromJson(json, new TypeToken<BaseData<ArrayList<NewGameData>>>(){}.getType());
                    // a non-null keyword (search or refresh) replaces the current list
                    if (keyword!=null&&adapter!=null){
                        adapter.clear();
                    }
                    if (data.getState().equals("ok")){
                       ArrayList<NewGameData> list= data.getData();
                        // The first successful response builds the adapter and wraps it in
                        // LRecyclerViewAdapter; later ones add to that same adapter.
                        if (adapter==null){
                            adapter = new GameGiftAdapter(mActivity,list);
                            rlvGift.setAdapter(new LRecyclerViewAdapter(adapter));
                        }else {
                            adapter.addAll(list);
                            adapter.notifyDataSetChanged();
                        }

                    }else {
                        UIHelper.showToast(data.getMsg());
                    }

                },error->{
                    // The list is left as it was; a failed load-more is asked for again next time.
                    rlvGift.refreshComplete();
                    // this.page is the field; a bare page inside this method would be the
                    // parameter.
                    if (loadmore) this.page--;
                    loadmore=false;
                    mActivity.loadingComplete();
                    error.printStackTrace();
                    Logger.e("cardgamelist error  "+error.getMessage());
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.header_back, R.id.header_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                pop();
                break;
            case R.id.header_search:
                // Trimming makes whitespace-only input count as empty, which shows the prompt
                // instead of searching.
                String content = etHeader.getText().toString().trim();
                if (content!=null&&content.length()>0){
                    page=1;
                    requestCard(content,page);
                }else {
                    UIHelper.showToast("请输入关键字...");
                }
                break;
        }
    }
}
