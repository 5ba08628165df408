/*
 * Shows a scrollable list of games fetched as JSON from OkGoManager.gameCenter and narrows it by
 * letter, genre, platform, search keyword or the mobile/H5 tab. Each filter stores its parameter
 * in a field and calls requestMain with a type code, which resets page to 1 and records the code
 * in types so loadMore can fetch later pages with the same filters. The three filter buttons share
 * one panel (frame_type holding rlv_type), and flag remembers which one filled it. Genre and
 * platform lists arrive inside list responses and are cached in Hawk for adapters built later.
 */
package com.quavizo.qfish.ui.fragment;

import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.OnItemClickListener;
import com.quavizo.qfish.baseui.adapter.ViewHolder;
import com.quavizo.qfish.baseui.fragment.BaseFragment;
import com.quavizo.qfish.data.BaseData;
import com.quavizo.qfish.data.hall.GenerData;
import com.quavizo.qfish.data.hall.HallList;
import com.quavizo.qfish.data.hall.PlateData;
import com.quavizo.qfish.data.main.NewGameData;
import com.quavizo.qfish.okgo.Convert;
import com.quavizo.qfish.okgo.OkGoManager;
import com.quavizo.qfish.ui.activity.CommonActivity;
import com.quavizo.qfish.ui.adapter.HallGameAdapter;
import com.quavizo.qfish.ui.adapter.TypeGenreAdapter;
import com.quavizo.qfish.ui.adapter.TypePlatAdapter;
import com.quavizo.qfish.ui.adapter.TypeZMAdapter;
import com.quavizo.qfish.utils.logger.Logger;
import com.quavizo.qfish.utils.tools.UIHelper;
import com.quavizo.qfish.widget.ItemDivider;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class HallFragment extends BaseFragment {
    /**
     * Which filter last filled the shared panel: -1 none yet, 1 platform, 2 genre, 3 letter;
     * tapping the same button while the panel is visible closes it instead of rebuilding it.
     */
    private int flag = -1;
    /**
     * Set only at the end of initView; response handlers parse the data but skip updating adapters
     * until this is true.
     */
    private boolean initView = false;
    /**
     * The letter, keyword, genre and platform values are all sent with every request whatever its
     * type, and none is cleared here, so each keeps its last value across later requests.
     */
    private String s_word = "";
    private String kw = "";
    private String genre_id = "";
    private String plat_id = "";


    /**
     * Raised only by pull-to-refresh so that the next list response or error ends the refresh
     * indicator once and clears it.
     */
    private boolean isRefresh = false;
    private boolean isH5 = false;
    private TypePlatAdapter typePlatAdapter;
    private TypeGenreAdapter typeGenreAdapter;
    private TypeZMAdapter typeZMAdapter;
    private EditText etSearch;
    private LRecyclerView rlv;
    private HallGameAdapter adapter;
    /**
     * Runs the delayed panel closing after a genre or platform pick.
     */
    Handler handler = new Handler();

    private RecyclerView rlv_type;
    private View frame_type;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_hall;
    }

    @Override
    protected void initView() {
        // Starts in mobile mode to match isH5 being false, so the stored H5 flag does not carry
        // over from an earlier screen.
        Hawk.put("ish5key", false);
        mRootView.findViewById(R.id.header_back).setOnClickListener(view -> {
            pop();
            if (mActivity != null) {
                mActivity.finish();
            }
        });
        mRootView.findViewById(R.id.header_search).setOnClickListener(view -> {
            search();
        });
        etSearch = (EditText) mRootView.findViewById(R.id.et_header);
        rlv = (LRecyclerView) mRootView.findViewById(R.id.rlv);
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv.setItemAnimator(new DefaultItemAnimator());
        rlv.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
        ArrayList<NewGameData> list = new ArrayList<>();
        adapter = new HallGameAdapter(_mActivity, list);
        rlv.setAdapter(new LRecyclerViewAdapter(adapter));
        // Pull-to-refresh always reloads the plain hall list (type 0), not the current filter.
        rlv.setOnRefreshListener(() -> {
            page = 1;
            isRefresh = true;
            requestMain(0);
        });
        // The page is advanced before loadMore reads it; loadMore steps it back if the request
        // fails.
        rlv.setOnLoadMoreListener(() -> {
            page++;
            loadMore();
        });
        mRootView.findViewById(R.id.btn_bt).setOnClickListener(
                v -> CommonActivity.startFragmentInActivity(mActivity, new BtFragment())
        );
        //筛选按钮
        rlv_type = (RecyclerView) mRootView.findViewById(R.id.rlv_type);
        frame_type = mRootView.findViewById(R.id.frame_type);
        mRootView.findViewById(R.id.rb_zk).setOnClickListener(view -> onPlatckick());
        mRootView.findViewById(R.id.rb_type).setOnClickListener(view -> onTypeckick());
        mRootView.findViewById(R.id.rb_zm).setOnClickListener(view -> onZMckick());
        RadioGroup rg_duan = (RadioGroup) mRootView.findViewById(R.id.rg_game_type);
        // Switching tabs changes mode and reloads: mobile uses type 0, H5 uses type 6, and the
        // mode is also written to Hawk under ish5key.
        rg_duan.setOnCheckedChangeListener(((radioGroup, id) -> {
            page = 1;
            switch (id) {
                case R.id.rb_mobile:
                    //手游
                    isH5 = false;
                    Hawk.put("ish5key", false);
                    requestMain(0);
                    break;
                case R.id.rb_h5:
                    //h5
                    isH5 = true;
                    Hawk.put("ish5key", true);
                    requestMain(6);
                    break;
                default:
                    break;
            }
        }));
        initView = true;
    }


    /**
     * Blank or whitespace-only input is ignored; otherwise the keyword is sent as type 5 in H5
     * mode and type 4 for mobile games.
     */
    private void search() {
        String content = etSearch.getText().toString().trim();
        if (content == null || TextUtils.isEmpty(content)) {
            return;
        }
        kw = content;
        page = 1;
        requestMain(isH5 ? 5 : 4);
    }

    /**
     * Opens the letter panel as a 9-column grid and attaches a fresh click listener each time it
     * is shown.
     */
    private void onZMckick() {
        if (flag == 3 && frame_type.getVisibility() == View.VISIBLE) {
            frame_type.setVisibility(View.GONE);
        } else {
            flag = 3;
            frame_type.setVisibility(View.VISIBLE);
            rlv_type.setLayoutManager(new GridLayoutManager(getContext(), 9));
            rlv_type.setItemAnimator(new DefaultItemAnimator());
            if (typeZMAdapter == null) {
                typeZMAdapter = new TypeZMAdapter(getContext(), null);
            }
            rlv_type.setAdapter(typeZMAdapter);
            typeZMAdapter.setmOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onCommonItemClick(ViewHolder viewHolder, String s, int position) {
                    page = 1;
                    // The "全部" item returns to the unfiltered hall (type 0) without clearing
                    // s_word; any other letter is stored and sent as type 1.
                    if(s.equals("全部")) {
                        requestMain(0);
                    } else {
                        s_word = s;
                        requestMain(1);
                    }
                    frame_type.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Opens the genre panel as a 4-column grid, building its adapter from the Hawk cache if no
     * response has supplied the list yet.
     */
    private void onTypeckick() {
        if (flag == 2 && frame_type.getVisibility() == View.VISIBLE) {
            frame_type.setVisibility(View.GONE);
        } else {
            flag = 2;
            frame_type.setVisibility(View.VISIBLE);
            rlv_type.setLayoutManager(new GridLayoutManager(getContext(), 4));
            rlv_type.setItemAnimator(new DefaultItemAnimator());
            if (typeGenreAdapter == null) {
                ArrayList<GenerData> list = Hawk.get("generkey");
                if (list != null) {
                    typeGenreAdapter = new TypeGenreAdapter(getContext(), list);
                }
            }
            rlv_type.setAdapter(typeGenreAdapter);
            // Without a genre list yet the panel opens empty.
            if (typeGenreAdapter == null) return;
            typeGenreAdapter.setmOnItemClickListener(new OnItemClickListener<GenerData>() {
                @Override
                public void onCommonItemClick(ViewHolder viewHolder, GenerData s, int position) {
                    // A genre pick requests type 2, shows the item's iv marker, then hides both
                    // the panel and the marker 500 ms later.
                    Logger.e("pressed btn " + s);
                    genre_id = s.getGenre_id();
                    requestMain(2);
                    View view = viewHolder.getView(R.id.iv);
                    view.setVisibility(View.VISIBLE);
                    handler.postDelayed(() -> {
                        frame_type.setVisibility(View.GONE);
                        view.setVisibility(View.INVISIBLE);
                    }, 500);
                }
            });
        }
    }

    /**
     * In H5 mode the platform filter has no panel; the button only closes whatever panel is open.
     */
    private void onPlatckick() {
        if (isH5) {
            frame_type.setVisibility(View.GONE);
            return;
        }
        if (flag == 1 && frame_type.getVisibility() == View.VISIBLE) {
            frame_type.setVisibility(View.GONE);
        } else {
            flag = 1;
            frame_type.setVisibility(View.VISIBLE);
            rlv_type.setLayoutManager(new GridLayoutManager(getContext(), 4));
            rlv_type.setItemAnimator(new DefaultItemAnimator());
            if (typePlatAdapter == null) {
                ArrayList<PlateData> list = Hawk.get("platkey");
                if (list != null) {
                    typePlatAdapter = new TypePlatAdapter(getContext(), list);
                }
            }
            rlv_type.setAdapter(typePlatAdapter);
            // Without a platform list yet the panel opens empty.
            if (typePlatAdapter == null) return;
            typePlatAdapter.setmOnItemClickListener(new OnItemClickListener<PlateData>() {
                @Override
                public void onCommonItemClick(ViewHolder holder, PlateData s, int position) {
                    plat_id = s.getPlat_id();
                    // Platform id "18" is not requested as type 3; clicking the H5 radio button
                    // routes it through the tab listener, which loads type 6 in H5 mode.
                    if (plat_id.equals("18")) {
                        ButterKnife.findById(mRootView, R.id.rb_h5).performClick();
                    } else {
                        requestMain(3);
                    }

                    handler.postDelayed(() -> frame_type.setVisibility(View.GONE), 500);

                }
            });
        }
    }

    @Override
    protected void initData() {
        // First load of the screen uses the plain hall list, type 0.
        mActivity.setStatesBar(R.color.color_e91938);
        requestMain(0);
    }

//    0     游戏大厅
//    1     点击字母搜索
//    2     点击游戏类型
//    3     点击游戏平台
//    4     点击搜索
//    5     H5搜索
//    6     点击H5
    int page = 1;
    /**
     * Type code of the last requestMain call, reused by loadMore so added pages keep the same
     * filter.
     */
    private int types = 0;

    /**
     * Every filter change restarts from page 1 before building the request from the current filter
     * fields.
     */
    private void requestMain(int type) {
        page = 1;
        types = type;
        Observable<String> center = OkGoManager.gameCenter(page, type, s_word, kw, genre_id, plat_id, isH5);
        executeAdapter(center);
    }

    /**
     * Shows the loading view when subscribed and handles the response on the main thread,
     * replacing the whole list rather than appending.
     */
    private void executeAdapter(Observable<String> data) {
        data.doOnSubscribe(() -> mActivity.loading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (isRefresh) {
                        rlv.refreshComplete();
                        isRefresh = false;
                    }
                    mActivity.loadingComplete();
                    BaseData<HallList> hall = Convert.fromJson(s, new TypeToken<BaseData<HallList>>() {
                    }.getType());
                    if (initView) {
                        ArrayList<NewGameData> list = hall.getData().getGamelist();
                        ArrayList<GenerData> genrelist = hall.getData().getGenrelist();
                        // The genre and platform adapters are built only from the first response
                        // that carries each list, and that list is saved to Hawk, where
                        // onTypeckick and onPlatckick look first.
                        if (genrelist != null && typeGenreAdapter == null) {
                            Hawk.put("generkey", genrelist);
                            typeGenreAdapter = new TypeGenreAdapter(getContext(), genrelist);
                        }
                        ArrayList<PlateData> platlist = hall.getData().getPlatlist();
                        if (platlist != null && typePlatAdapter == null) {
                            Hawk.put("platkey", platlist);
                            typePlatAdapter = new TypePlatAdapter(getContext(), platlist);
                        }

                        // A missing or empty game list becomes an empty list so the screen clears
                        // instead of keeping stale results.
                        if (list == null || list.size() == 0) {
                            list = new ArrayList<>();

                        }
                        adapter.setAll(list);
                        adapter.notifyDataSetChanged();
                    }

                }, error -> {
                    // On failure the refresh indicator and loading view are still closed so the
                    // screen is not left spinning.
                    if (isRefresh) rlv.refreshComplete();
                    isRefresh = false;
                    mActivity.loadingComplete();
                    error.printStackTrace();
                    Logger.e("大厅-错误..." + error.getMessage());
                });
    }

    /**
     * Fetches the page already advanced by the load-more listener using the saved types code and
     * appends the results; an empty page shows a "no more data" toast.
     */
    private void loadMore() {
        Observable<String> center = OkGoManager.gameCenter(page, types, s_word, kw, genre_id, plat_id, isH5);
        center.doOnSubscribe(() -> mActivity.loading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    mActivity.loadingComplete();
                    rlv.refreshComplete();
                    BaseData<HallList> hall = Convert.fromJson(s, new TypeToken<BaseData<HallList>>() {
                    }.getType());
                    if (initView) {
                        ArrayList<NewGameData> list = hall.getData().getGamelist();
                        if (list != null && list.size() > 0) {
                            adapter.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            UIHelper.showToast("没有更多数据了.");
                        }
                    }

                }, error -> {
                    // Rolls the page back so the next load-more asks for the same page again: a
                    // failed page 3 returns page to 2, and the next scroll advances it to 3 once
                    // more.
                    page--;
                    mActivity.loadingComplete();
                    rlv.refreshComplete();
                    error.printStackTrace();
                    Logger.e("大厅-错误..." + error.getMessage());
                });
    }
}
