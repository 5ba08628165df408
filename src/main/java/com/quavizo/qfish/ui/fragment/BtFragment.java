/*
 * Shows a paged list of BT games with a scrolling header holding New, letter and genre buttons
 * that share one drop-down menu grid. Each user action (search, header button, menu pick, pull
 * refresh, load-more) sets type, page and possibly a filter field, then calls requestBt. requestBt
 * sends all of these fields to OkGoManager.getBtGameList on an io thread and applies the result on
 * the main thread. The genre menu adapter is built from the server response, so the genre menu
 * depends on a request having succeeded first.
 */
package com.quavizo.qfish.ui.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.fragment.BaseFragment;
import com.quavizo.qfish.data.bt.BtBase;
import com.quavizo.qfish.data.bt.BtBean;
import com.quavizo.qfish.data.bt.BtGameBean;
import com.quavizo.qfish.data.bt.BtGenreBean;
import com.quavizo.qfish.okgo.OkGoManager;
import com.quavizo.qfish.ui.adapter.BtAdapter;
import com.quavizo.qfish.ui.adapter.TypeBtGenreAdapter;
import com.quavizo.qfish.ui.adapter.TypeZMAdapter;
import com.quavizo.qfish.utils.logger.Logger;
import com.quavizo.qfish.utils.tools.UIHelper;
import com.quavizo.qfish.widget.ItemDivider;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BtFragment extends BaseFragment {
    /**
     * Holds one of the constants below.
     */
    private int type = NORMAL;

    public static final int NORMAL = 0;
    public static final int GAME_GENRE = 1;
    public static final int GAME_NAME = 2;
    public static final int HOT =3;
    public static final int ZIMU = 4;
    public static final int NEW = 5;

    /**
     * One-based page index: reset to 1 by every new filter, search or refresh, raised by load-more
     * and lowered again when a request fails.
     */
    private int page = 1;

    /**
     * All three filters go with every request whatever the type, and each keeps its last value
     * after the type changes.
     */
    private String zimu = "";
    private String keyword = "";
    private String genre =  "";

    private EditText etSearch;
    private LRecyclerView lmrlv;
    private BtAdapter adapter;

    private View vNew;
    private View vZm;
    private View vType;

    private RecyclerView rlvMenu;
    private TypeZMAdapter zmAdapter;
    private TypeBtGenreAdapter genreAdapter;

    /**
     * Becomes true once an "ok" response carries a non-null genre list. Until then each "ok"
     * response builds a new genreAdapter.
     */
    private boolean initGenre = false;

    /**
     * Both managers are swapped into the single rlvMenu: 9 columns for letters, 4 for genres.
     */
    private GridLayoutManager zmManager;
    private GridLayoutManager typeManager;

    /**
     * Shared by both menu buttons, so pressing the letter button while the genre menu is open only
     * hides the menu instead of switching it.
     */
    private boolean isMenuShow = false;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_btgame;
    }

    @Override
    protected void initView() {
        View back = mRootView.findViewById(R.id.header_back);
        etSearch = (EditText) mRootView.findViewById(R.id.et_header);
        View search = mRootView.findViewById(R.id.header_search);

        back.setOnClickListener(v -> pop());

        search.setOnClickListener(v -> search());

        lmrlv = (LRecyclerView) mRootView.findViewById(R.id.lrlv);
        lmrlv.setLayoutManager(new LinearLayoutManager(getContext()));
        lmrlv.setLoadMoreEnabled(true);
        lmrlv.setPullRefreshEnabled(true);
        lmrlv.setItemAnimator(new DefaultItemAnimator());
        lmrlv.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
        adapter = new BtAdapter(getContext(), new ArrayList<>());
        LRecyclerViewAdapter ladapter = new LRecyclerViewAdapter(adapter);
        lmrlv.setAdapter(ladapter);

        View view = View.inflate(getContext(), R.layout.bt_top, null);

        vNew = view.findViewById(R.id.rb_new);
        vZm = view.findViewById(R.id.rb_zm);
        vType = view.findViewById(R.id.rb_type);

        rlvMenu = (RecyclerView) view.findViewById(R.id.rlv_menu);

        vNew.setOnClickListener(v -> newClick());

        vZm.setOnClickListener(v -> zmClick());

        vType.setOnClickListener(v -> typeClick());

        // Adding the header through the wrapper adapter makes it scroll with the list and keeps it
        // out of BtAdapter's rows.
        ladapter.addHeaderView(view);

        // Clearing the no-more flag lets load-more work again after an empty page stopped it.
        lmrlv.setOnRefreshListener(() -> {
            lmrlv.setNoMore(false);
            page = 1;
            requestBt();
        });

        // page is raised before the request, so a failure has to lower it back; the error handler
        // does that.
        lmrlv.setOnLoadMoreListener(() -> {
            page++;
            requestBt();
        });

        // No list is given because TypeZMAdapter fills itself from resources.
        zmAdapter = new TypeZMAdapter(getContext(), null);

        zmManager = new GridLayoutManager(getContext(), 9);
        typeManager = new GridLayoutManager(getContext(), 4);

        zmAdapter.setmOnItemClickListener((holder, str, position) -> {
            page = 1;
            // The "全部" entry falls back to NORMAL and leaves zimu unchanged. Any other entry
            // becomes the letter filter.
            if (str.equals("全部")) {
                type = NORMAL;
            } else {
                zimu = str;
                type = ZIMU;
            }
            requestBt();

            rlvMenu.setVisibility(View.GONE);
            isMenuShow = false;
        });
    }

    /**
     * Toggles the menu; only when opening does it install the 4-column manager and the genre
     * adapter.
     */
    private void typeClick() {
        if (isMenuShow) {
            rlvMenu.setVisibility(View.GONE);
        } else {
            rlvMenu.setLayoutManager(typeManager);
            rlvMenu.setAdapter(genreAdapter);
            rlvMenu.setVisibility(View.VISIBLE);
        }
        isMenuShow = !isMenuShow;
    }

    /**
     * Same toggle as typeClick, but installs the 9-column manager and the letter adapter.
     */
    private void zmClick() {
        if (isMenuShow) {
            rlvMenu.setVisibility(View.GONE);
        } else {
            rlvMenu.setLayoutManager(zmManager);
            rlvMenu.setAdapter(zmAdapter);
            rlvMenu.setVisibility(View.VISIBLE);
        }
        isMenuShow = !isMenuShow;
    }

    /**
     * Always closes an open menu instead of toggling it, then reloads from page 1 in NEW mode.
     */
    private void newClick() {

        if (isMenuShow) {
            rlvMenu.setVisibility(View.GONE);
            isMenuShow = false;
        }

        type = NEW;
        page = 1;
        requestBt();
    }

    /**
     * An empty search box still switches to GAME_NAME and sends an empty keyword.
     */
    private void search() {
        keyword = etSearch.getText().toString().trim();
        type = GAME_NAME;
        page = 1;
        requestBt();
    }

    /**
     * First load uses the field defaults: NORMAL, page 1 and empty filters.
     */
    @Override
    protected void initData() {
        requestBt();
    }

    private void requestBt() {
        // Fields are read when the request is built, so every caller sets type, page and filters
        // before calling.
        Observable<BtBase> call = OkGoManager.getBtGameList(type, page, zimu, keyword, genre);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getState().equals("ok")) {
                        BtBean data = result.getData();
                        List<BtGameBean> gamelist = data.getGamelist();
                        if (gamelist != null && gamelist.size() > 0) {
                            // Page 1 replaces the rows (new filter or refresh); later pages
                            // append. For example, load-more from page 2 to 3 appends page 3's
                            // games below the first two pages.
                            if (page == 1) {
                                adapter.setAll(gamelist);
                            } else {
                                adapter.addAll(gamelist);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty first page empties the list. A null or empty list stops
                            // load-more until a refresh clears the flag.
                            if (page == 1) {
                                adapter.clear();
                                adapter.notifyDataSetChanged();
                            }
                            lmrlv.setNoMore(true);
                            UIHelper.showToast("没有更多变态服游戏了");
                        }

                        // The genre menu is built from the first response that carries a
                        // gamegenrelist. Its click switches to GAME_GENRE with the chosen id and
                        // page 1.
                        if (!initGenre) {
                            List<BtGenreBean> gamegenrelist = data.getGamegenrelist();
                            initGenre = gamegenrelist != null;
                            genreAdapter = new TypeBtGenreAdapter(getContext(), gamegenrelist);
                            genreAdapter.setmOnItemClickListener((holder, btGenreBean, position) -> {
                                genre = btGenreBean.getId();
                                page = 1;
                                type = GAME_GENRE;
                                requestBt();
                                rlvMenu.setVisibility(View.GONE);
                                isMenuShow = false;
                            });
                        }
                    }
                    // This runs for every result so the refresh indicator stops. A failed page is
                    // asked for again by the next load-more (any page above 1 is one).
                    lmrlv.refreshComplete();
                }, throwable -> {
                    Logger.e(throwable.getMessage());
                    // Undoes the load-more increment so the next load-more asks for the same page
                    // again: if page 3 fails, page goes back to 2 and the next scroll requests 3.
                    // Page 1 is never lowered below 1.
                    if (page > 1) page--;
                    lmrlv.refreshComplete();
                });
    }
}
