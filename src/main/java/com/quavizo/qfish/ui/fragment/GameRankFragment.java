/*
 * Shows two game rankings, new games and hot games, each as three fixed top rows followed by a
 * list of ranks 4 to 20. initData sends both requests one after the other without waiting, so
 * their responses can arrive in either order. Each response fills its own section only if initView
 * has already run, setting the three top rows and a RankAdapter on that section's RecyclerView.
 * Clicks on rb_new and rb_down switch which section is visible and first scroll the OverScrollView
 * back to the top.
 */
package com.quavizo.qfish.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.fragment.BaseFragment;
import com.quavizo.qfish.data.BaseData;
import com.quavizo.qfish.data.main.NewGameData;
import com.quavizo.qfish.okgo.Convert;
import com.quavizo.qfish.okgo.OkGoManager;
import com.quavizo.qfish.ui.adapter.RankAdapter;
import com.quavizo.qfish.utils.logger.Logger;
import com.quavizo.qfish.utils.tools.ImageLoader;
import com.quavizo.qfish.widget.ItemDivider;
import com.quavizo.qfish.widget.OverScrollView;
import com.quavizo.qfish.widget.layoutmagager.SyLinearLayoutManager;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 游戏排行
 */

public class GameRankFragment extends BaseFragment {
    @BindView(R.id.header_back)
    ImageButton headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_game1)
    TextView tvGame1;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.tv_zk1)
    TextView tvZk1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv_game2)
    TextView tvGame2;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.tv_zk2)
    TextView tvZk2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tv_game3)
    TextView tvGame3;
    @BindView(R.id.tv_type3)
    TextView tvType3;
    @BindView(R.id.tv_zk3)
    TextView tvZk3;
    @BindView(R.id.rlv_new)
    RecyclerView rlvNew;
    @BindView(R.id.rlv_download)
    RecyclerView rlvDownload;
    @BindView(R.id.osl)
    OverScrollView oslview;
    @BindView(R.id.down_iv1)
    ImageView downIv1;
    @BindView(R.id.tv_down_game1)
    TextView tvDownGame1;
    @BindView(R.id.tv_down_type1)
    TextView tvDownType1;
    @BindView(R.id.tv_down_zk1)
    TextView tvDownZk1;
    @BindView(R.id.down_iv2)
    ImageView downIv2;
    @BindView(R.id.tv_down_game2)
    TextView tvDownGame2;
    @BindView(R.id.tv_down_type2)
    TextView tvDownType2;
    @BindView(R.id.tv_down_zk2)
    TextView tvDownZk2;
    @BindView(R.id.down_iv3)
    ImageView downIv3;
    @BindView(R.id.tv_down_game3)
    TextView tvDownGame3;
    @BindView(R.id.tv_down_type3)
    TextView tvDownType3;
    @BindView(R.id.tv_down_zk3)
    TextView tvDownZk3;
    @BindView(R.id.rank_down_title)
    TableRow rankDownTitle;

    /**
     * Set at the end of initView, after the layout managers are attached; both response handlers
     * drop their data while it is still false.
     */
    private boolean initView = false;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void initView() {
        headerTitle.setText("排行榜");
        // Each RecyclerView gets its own layout manager instance, since one layout manager cannot
        // be attached to two RecyclerViews.
        rlvDownload.setLayoutManager(new SyLinearLayoutManager(getContext()));
        rlvNew.setLayoutManager(new SyLinearLayoutManager(getContext()));
        rlvDownload.setItemAnimator(new DefaultItemAnimator());
        rlvNew.setItemAnimator(new DefaultItemAnimator());
        rlvDownload.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
        rlvNew.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
        initView=true;
    }

    @Override
    protected void initData() {
        // Each request pairs its own loading() on subscribe with loadingComplete() on success or
        // error.
        Observable<String> newGameList = OkGoManager.getNewGameList();
        newGameList.doOnSubscribe(()->mActivity.loading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json->{
                    mActivity.loadingComplete();
                    BaseData<ArrayList<NewGameData>> newGamedata =
                            Convert.fromJson(json, new TypeToken<BaseData<ArrayList<NewGameData>>>(){}.getType());
                    // When initView is false the parsed response is thrown away, and nothing
                    // requests it again.
                    if (initView){
                        // Items 0 to 2 fill the fixed top-three rows; a list of fewer than 3
                        // items fills nothing.
                        ArrayList<NewGameData> list = newGamedata.getData();
                        if (list.size() < 3) return;
                        ImageLoader.load(getContext(),list.get(0).getGameicon(),iv1);
                        ImageLoader.load(getContext(),list.get(1).getGameicon(),iv2);
                        ImageLoader.load(getContext(),list.get(2).getGameicon(),iv3);
                        tvGame1.setText(list.get(0).getGamename());
                        tvGame2.setText(list.get(1).getGamename());
                        tvGame3.setText(list.get(2).getGamename());
                        tvType1.setText(list.get(0).getGenre_name());
                        tvType2.setText(list.get(1).getGenre_name());
                        tvType3.setText(list.get(2).getGenre_name());
                        // The discount's string form is followed by 折, e.g. a discount shown as 8
                        // becomes "8折".
                        tvZk1.setText(list.get(0).getDiscount()+"折");
                        tvZk2.setText(list.get(1).getDiscount()+"折");
                        tvZk3.setText(list.get(2).getDiscount()+"折");
                        // The sublist gives ranks 4 to 20 at most, 17 rows. It is a view over list,
                        // not a copy.
                        RankAdapter adapter = new RankAdapter(getContext(),list.subList(3,Math.min(20,list.size())));
                        // Each response sets a new RankAdapter, replacing any adapter the list had
                        // before.
                        rlvNew.setAdapter(adapter);
                    }
                },error->{
                    mActivity.loadingComplete();
                    error.printStackTrace();
                    Logger.e("新游榜-排行榜-错误..."+error.getMessage());
                });

        // The hot-games request mirrors the new-games one, but its response fills the down_ views
        // and rlvDownload.
        Observable<String> hotGameList = OkGoManager.getHotGameList();
        hotGameList.doOnSubscribe(()->mActivity.loading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json->{
                    mActivity.loadingComplete();
                    BaseData<ArrayList<NewGameData>> hotGamedata =
                            Convert.fromJson(json, new TypeToken<BaseData<ArrayList<NewGameData>>>(){}.getType());
                    if (initView){
                        ArrayList<NewGameData> list = hotGamedata.getData();
                        // With fewer than 3 items the callback returns before any row or adapter
                        // is set, so the hot section keeps what the layout shows.
                        if (list.size() < 3) return;
                        ImageLoader.load(getContext(),list.get(0).getGameicon(),downIv1);
                        ImageLoader.load(getContext(),list.get(1).getGameicon(),downIv2);
                        ImageLoader.load(getContext(),list.get(2).getGameicon(),downIv3);
                        tvDownGame1.setText(list.get(0).getGamename());
                        tvDownGame2.setText(list.get(1).getGamename());
                        tvDownGame3.setText(list.get(2).getGamename());
                        tvDownType1.setText(list.get(0).getGenre_name());
                        tvDownType2.setText(list.get(1).getGenre_name());
                        tvDownType3.setText(list.get(2).getGenre_name());
                        tvDownZk1.setText(list.get(0).getDiscount()+"折");
                        tvDownZk2.setText(list.get(1).getDiscount()+"折");
                        tvDownZk3.setText(list.get(2).getDiscount()+"折");
                        // Ranks 4 to 20 of the hot list, as far as it goes.
                        RankAdapter adapter = new RankAdapter(getContext(),list.subList(3,Math.min(20,list.size())));
                        rlvDownload.setAdapter(adapter);
                    }
                },error->{
                    mActivity.loadingComplete();
                    error.printStackTrace();
                    Logger.e("热游榜-首页-错误..."+error.getMessage());
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the root view the base class inflated, filling every @BindView field and
        // wiring onClick.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * rb_down and rb_new have no fields here and are bound only for clicks. Each of them shows its
     * own section and hides the other, so after either click exactly one of llDownload and llNew
     * is visible.
     */
    @OnClick({R.id.header_back, R.id.rb_down, R.id.rb_new})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                pop();
                break;
            case R.id.rb_down:
                oslview.smoothScrollToTop();
                llDownload.setVisibility(View.VISIBLE);
                llNew.setVisibility(View.GONE);
                break;
            case R.id.rb_new:
                oslview.smoothScrollToTop();
                llDownload.setVisibility(View.GONE);
                llNew.setVisibility(View.VISIBLE);
                break;
        }
    }
}
