/*
 * Shows one game's detail screen with three tabs (order, description, gifts) and runs the recharge
 * flow for it. On creation it reads the game id from the arguments, fetches the game record, and
 * fills the header, pictures, gifts and the download or start button from it. In the order tab,
 * each edit of the account asks the server whether the account is on first or continued charge,
 * and each edit of the amount fetches that mode's price. Both paths write shared fields (isSc,
 * mount, the two rates and prices), which onZkChanged renders and the order dialog copies. Placing
 * an order opens a dialog whose pay button sends the order number with the chosen method and
 * passes the reply to the Alipay or WeChat helper, or shows the platform-coin result.
 */
package com.quavizo.qfish.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.quavizo.qfish.R;
import com.quavizo.qfish.app.MyApplication;
import com.quavizo.qfish.baseui.fragment.BaseFragment;
import com.quavizo.qfish.data.BaseData;
import com.quavizo.qfish.data.CardData;
import com.quavizo.qfish.data.GameDownLoadInfoBean;
import com.quavizo.qfish.data.GameDuanBean;
import com.quavizo.qfish.data.gameinfo.DuanInfo;
import com.quavizo.qfish.data.gameinfo.PlatAccount;
import com.quavizo.qfish.data.hall.PlateData;
import com.quavizo.qfish.data.main.NewGameData;
import com.quavizo.qfish.okgo.Convert;
import com.quavizo.qfish.okgo.OkGoManager;
import com.quavizo.qfish.pay.alipay.AliPayBean;
import com.quavizo.qfish.pay.alipay.AliPayInstance;
import com.quavizo.qfish.pay.wechat.WeChatMethod;
import com.quavizo.qfish.pay.wechat.WechatPayBean;
import com.quavizo.qfish.ui.activity.CommonActivity;
import com.quavizo.qfish.ui.activity.H5WebActivity;
import com.quavizo.qfish.ui.adapter.AccountAdapter;
import com.quavizo.qfish.ui.adapter.DetailGiftAdapter;
import com.quavizo.qfish.ui.adapter.GamePicsAdapter;
import com.quavizo.qfish.ui.adapter.QuestionAdapter;
import com.quavizo.qfish.utils.AppCacheUtils;
import com.quavizo.qfish.utils.logger.Logger;
import com.quavizo.qfish.utils.tools.DispayUtils;
import com.quavizo.qfish.utils.tools.ImageLoader;
import com.quavizo.qfish.utils.tools.UIHelper;
import com.quavizo.qfish.widget.ItemDivider;
import com.quavizo.qfish.widget.layoutmagager.SyLinearLayoutManager;

import java.math.BigDecimal;
import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class DetailFragment extends BaseFragment {

    /**
     * These fields are bound by ButterKnife in onCreateView and are null before that bind runs.
     */
    @BindView(R.id.header_back)
    ImageButton headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_share)
    TextView headerShare;
    @BindView(R.id.rlv_game_pic)
    RecyclerView rlvGamePic;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.rlv_gift)
    RecyclerView rlvGift;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_xczk)
    TextView tvXczk;
    @BindView(R.id.btn_download)
    Button btnDownload;
    @BindView(R.id.tv_sczk)
    TextView tvSczk;

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_mount)
    EditText etMount;
    @BindView(R.id.rlv_question)
    RecyclerView rlvQuestion;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.tv_zk)
    TextView tvZk;
    @BindView(R.id.ibtn_delete)
    ImageButton ibtnDelete;
    @BindView(R.id.n_scroll_view)
    NestedScrollView nScrollView;
    @BindView(R.id.tv_btn_order)
    TextView tvBtnOrder;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_btn_detail)
    TextView tvBtnDetail;
    @BindView(R.id.ll_game_detail)
    LinearLayout llGameDetail;
    @BindView(R.id.tv_btn_gift)
    TextView tvBtnGift;
    @BindView(R.id.ll_game_gift)
    LinearLayout llGameGift;

    @BindView(R.id.tv_apple_plate)
    TextView tvApplePlate;
    @BindView(R.id.tv_h5_plate)
    TextView tvH5Plate;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tr_sc)
    LinearLayout trsc;
    @BindView(R.id.tr_xc)
    TableRow trxc;
    @BindView(R.id.tv_android_plate)
    TextView tvAndroidPlate;

    @BindView(R.id.tv_pay_zk)
    TextView tvPayZk;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_raw_money)
    TextView tvPayRawMoney;

    /**
     * Set by initDuanData from the game record. It picks between opening the in-app web page and
     * the download path, and it chooses which plate label the order dialog copies.
     */
    private boolean isH5=false;

    /**
     * The id is stored under the "guid" key, which initDataView reads back and passes to getInfo.
     */
    public static DetailFragment newInstance(String gid) {
        DetailFragment fragment = new DetailFragment();
        Bundle args = new Bundle();
        args.putString("guid", gid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    protected void initView() {
        headerTitle.setText("游戏详情");
        // Every finished edit of the account text runs the first or continued charge check again.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkScXc();
            }
        });
        etMount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is priced as zero, which clears the current mode's price without
                // a request. A number goes to whichever getter isSc selects, so typing 100 in
                // continued-charge mode calls getXcZk(100).
                String money = etMount.getText().toString().trim();
                if (!TextUtils.isEmpty(money)) {
                    int mount = Integer.valueOf(money);
                    if (isSc) {
                        getScZk(mount);
                    } else {
                        getXcZk(mount);
                    }
                } else {
                    int mount = 0;
                    if (isSc) {
                        getScZk(mount);
                    } else {
                        getXcZk(mount);
                    }
                }
            }
        });
        // The pictures scroll sideways, while gifts and questions stack vertically with a divider
        // between items.
        rlvGamePic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false));
        rlvGamePic.setItemAnimator(new DefaultItemAnimator());

        rlvGift.setLayoutManager(new SyLinearLayoutManager(getContext()));
        rlvGift.setItemAnimator(new DefaultItemAnimator());
        rlvGift.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));

        rlvQuestion.setLayoutManager(new SyLinearLayoutManager(getContext()));
        rlvQuestion.setItemAnimator(new DefaultItemAnimator());
        rlvQuestion.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));

        // The question list starts with an empty list.
        QuestionAdapter adapter = new QuestionAdapter(getContext(), new ArrayList<>());
        rlvQuestion.setAdapter(adapter);

        initDataView();
    }

    /**
     * Starts as the argument id. initDuanData replaces it with the record's gu_id, and every later
     * rate request and order uses whichever value is current.
     */
    private String guid = "";

    private void initDataView() {
        guid = getArguments().getString("guid");
        getInfo(guid);
    }

    @Override
    protected void initData() {

    }

    private String gid;
    /**
     * Rates are shown as discount figures to one decimal, such as 6.5. Each is zero while the
     * amount is empty.
     */
    private float sczk = 0;
    private float xczk = 0;
    /**
     * Last trimmed text of the account field, refreshed by checkScXc and by the order button. The
     * order dialog shows it.
     */
    private String account;
    /**
     * Amount in yuan last passed to getScZk or getXcZk. It is sent as the order amount and shown
     * as the original price.
     */
    private int mount = 0;
    /**
     * Filled from the game reply. The history dialog offers these accounts, and it shows a toast
     * instead when the list is null or empty.
     */
    private ArrayList<PlatAccount> accounts;
    /**
     * Null until getInfo gets a successful reply. checkScXc and the download button test it before
     * use.
     */
    private GameDuanBean duanBean;
    private NewGameData gameData;
    private PlateData platinfo;

    /**
     * Both rate requests at amount 1 go out first, with the argument id and before the game record
     * arrives. They leave mount at 1 until the user edits the amount.
     */
    private void getInfo(String guid) {
        getScZk(1);
        getXcZk(1);
        Observable<String> goodsList = OkGoManager.getGoodsList(guid);
        // A null observable skips the whole load: no spinner appears and no field is filled.
        if (goodsList != null) {
            goodsList.doOnSubscribe(() -> {
                mActivity.loading();
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(json -> {
                        Logger.e(json);
                        mActivity.loadingComplete();
                        // The reply must parse as BaseData<DuanInfo>. A not-ok reply shows its
                        // message and leaves every field as it was, so duanBean stays null.
                        BaseData<DuanInfo> data = Convert.fromJson(json, new TypeToken<BaseData<DuanInfo>>() {
                        }.getType());
                        if (data.isOk()) {
                            DuanInfo info = data.getData();
                            accounts = info.getPlatuserlist();
                            platinfo = info.getPlatinfo();
                            duanBean = info.getGameurlinfo();
                            gameData = info.getGameinfo();
                            // The plate nickname is copied onto duanBean here because the download
                            // task's file name is later built from it.
                            duanBean.setNickname(platinfo.getNickname());
                            // These three calls read the fields assigned just above, so those
                            // assignments must come first.
                            initDuanData();
                            initGift(info.getCardlist());
                            initTop();
                        } else {
                            UIHelper.showToast(data.getMsg());
                        }
                    }, error -> {
                        // Failures also clear the spinner that was shown at subscribe time.
                        mActivity.loadingComplete();
                        UIHelper.showToast("请求失败!");
                        error.printStackTrace();
                        Logger.e("error --- check --- account" + error.getMessage());
                    });
        }
    }

    /**
     * Chooses between in-app play and download for this game. Plat id "18" sets isH5, shows the H5
     * plate and a start label, and notes that no download is needed. Any other id shows the
     * Android plate and the size in MB, and labels the button by whether the download manager
     * already holds a task for this url. In both cases guid and url are then taken from the
     * record.
     */
    private void initDuanData() {
        DownloadManager downloadManager = DownloadService.getDownloadManager();
        if (duanBean.getPlat_id().equals("18")) {
            isH5=true;
            tvH5Plate.setVisibility(View.VISIBLE);
            tvH5Plate.setText(platinfo.getNickname());
            tvType.setText(gameData.getGenre_name() + " | 无需下载");
            btnDownload.setText("开始");
        } else {
            isH5=false;
            if (downloadManager.getDownloadInfo(duanBean.getUrl()) != null) {
                btnDownload.setText("我的游戏");
            } else {
                btnDownload.setText("下载");
            }
            tvAndroidPlate.setVisibility(View.VISIBLE);
            tvAndroidPlate.setText(platinfo.getNickname());
            tvType.setText(gameData.getGenre_name() + " | " + duanBean.getGu_size() + "MB");
        }
        guid = duanBean.getGu_id();
        url = duanBean.getUrl();
    }

    /**
     * True for first-charge mode and false for continued charge. It selects the rate and price
     * that onZkChanged and the order dialog show, the getter the amount field calls, and the order
     * type 5 or 4.
     */
    private boolean isSc = true;

    /**
     * Both rate lines are always rewritten, but the pay line shows only the current mode's rate
     * and price. The original price is mount, so after getXcZk(200) it reads 200 even in
     * first-charge mode.
     */
    private void onZkChanged() {
        tvSczk.setText("任选:" + sczk + "折起(可联系客服定制价格)");
        tvXczk.setText("任意:" + xczk + "折起(在本页面充值)");
        tvPayZk.setText("" + (isSc ? sczk : xczk) + "折");
        tvPayMoney.setText((isSc ? scprice : xcprice) + "元");
        tvPayRawMoney.setText("(原价:" + mount + "元)");
    }

    /**
     * The picture list always has three entries, one per screenshot field, whatever their values
     * are.
     */
    private void initTop() {
        ArrayList<String> list = new ArrayList<>();
        list.add(gameData.getGame_shoot1());
        list.add(gameData.getGame_shoot2());
        list.add(gameData.getGame_shoot3());
        GamePicsAdapter picsAdapter = new GamePicsAdapter(getContext(), list);
        rlvGamePic.setAdapter(picsAdapter);
        ImageLoader.load(getContext(), gameData.getGameicon(), iv);
        tvName.setText(gameData.getGamename());
        tvDetail.setText("游戏简介 : " + gameData.getGame_des());
    }

    /**
     * Replaces the gift adapter with a new one over the given list.
     */
    private void initGift(ArrayList<CardData> cardlist) {
        DetailGiftAdapter adapter = new DetailGiftAdapter(getContext(), cardlist);
        rlvGift.setAdapter(adapter);
    }

    /**
     * This runs on every edit of the account field, so each keystroke sends a check. An empty
     * field sends nothing and keeps the current mode, and so does any edit before getInfo has set
     * duanBean, which it does only on a successful reply.
     */
    private void checkScXc() {
        account = etAccount.getText().toString().trim();
        if (!TextUtils.isEmpty(account) && duanBean != null) {
            // The check is keyed by the record's gu_id, not by the argument id.
            Observable<String> checkAccount = OkGoManager.checkAccount(account, duanBean.getGu_id());
            checkAccount.doOnSubscribe(() -> {

            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(json -> {
                        BaseData<String> data = Convert.fromJson(json, new TypeToken<BaseData<String>>() {
                        }.getType());
                        if (data.isOk()) {
                            // The mode is given by the reply's message, not its data. "xupay"
                            // switches to the continued-charge rate and fills in 100, which fires
                            // the amount watcher and fetches that rate. "firstpay" switches back
                            // and fetches the first-charge price for the current amount. Any
                            // other message leaves the mode as it was.
                            if (data.getMsg().equals("xupay")) {
                                isSc = false;
                                etMount.setText("100");
                            }
                            // Because of the !isSc test, a firstpay reply that arrives while
                            // already in first-charge mode sends no new request.
                            if (data.getMsg().equals("firstpay") && !isSc) {
                                isSc = true;
                                getScZk(mount);
                            }
                        } else {
                            Logger.e(data.getMsg());
                        }
                    }, error -> {
                        error.printStackTrace();
                        Logger.e("error --- check --- account" + error.getMessage());
                    });
        }
    }

    /**
     * Set from the record by initDuanData. The download path uses it as both the download manager
     * key and the cache key, and the H5 path pulls the game id out of it.
     */
    private String url="";

    /**
     * This shares mount with getXcZk. Whichever ran last sets the amount shown as the original
     * price. Each reply's rate is worked out from the amount that request asked for.
     */
    private void getScZk(int amount) {
        mount = amount;
        // An empty amount field arrives here as zero. It clears the rate and price without sending
        // a request, so the division by the requested amount further down never sees zero.
        if (mount == 0) {
            sczk = 0;
            scprice = 0;
            onZkChanged();
        } else {
            // The amount is sent as a string, and guid is whichever id is current when the request
            // is built.
            Observable<String> scZk = OkGoManager.getScZk("" + amount, guid);
            scZk.doOnSubscribe(() -> {
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(json -> {
                        BaseData<String> data = Convert.fromJson(json, new TypeToken<BaseData<String>>() {
                        }.getType());
                        if (data.isOk()) {
                            String pay = data.getData();
                            scprice = Float.valueOf(pay);
                            // A price below 1 is read as a fraction, and ten times it gives the
                            // rate: 0.65 gives 6.5. Any other price is a total for the amount:
                            // price 65 for amount 100 gives 65 × 10 / 100 = 6.5.
                            if (scprice < 1) {
                                sczk = getOneDecimal(scprice * 10);
                            } else {
                                sczk = getOneDecimal(scprice * 10 / amount);
                            }
                            Logger.e("scprice --- " + scprice + "---");
                            onZkChanged();
                        }
                    }, error -> {
                        error.printStackTrace();
                        Logger.e("error --- get xc zk -" + error.getMessage());
                    });
        }
    }

    /**
     * Mirrors getScZk for the continued-charge rate. Zero clears xczk and xcprice locally, and any
     * other amount asks the server: a price of 130 for amount 200 gives 130 × 10 / 200 = 6.5.
     */
    private void getXcZk(int amount) {
        mount = amount;
        if (mount == 0) {
            xczk = 0;
            xcprice = 0;
            onZkChanged();
        } else {
            Observable<String> xcZk = OkGoManager.getXcZk("" + amount, guid);
            xcZk.doOnSubscribe(() -> {
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(json -> {
                        BaseData<String> data = Convert.fromJson(json, new TypeToken<BaseData<String>>() {
                        }.getType());
                        if (data.isOk()) {
                            String pay = data.getData();
                            xcprice = Float.valueOf(pay);
                            if (xcprice < 1) {
                                xczk = getOneDecimal(xcprice * 10);
                            } else {
                                xczk = getOneDecimal(xcprice * 10 / amount);
                            }
                            Logger.e("xcprice --- " + xcprice + "---");
                            onZkChanged();
                        }
                    }, error -> {
                        error.printStackTrace();
                        Logger.e("error --- get xc zk -" + error.getMessage());
                    });
        }
    }

    /**
     * Prices from the last successful rate reply for each mode, in yuan. The pay line and the
     * order dialog show the one isSc selects.
     */
    private float scprice = 0;
    private float xcprice = 0;

    /**
     * Keeps one decimal place, rounding half up: 6.549 gives 6.5 and 6.56
     * gives 6.6. BigDecimal works on the exact binary value of the float, so a value that prints
     * as an exact half can still round down.
     */
    private float getOneDecimal(float s) {
        BigDecimal bigDecimal = new BigDecimal(s);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The annotated view fields are bound to the root view returned by the base class.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Opens a chat with the fixed service number.
     */
    private void contactService() {
        String qq = "100000000";
        session(qq);
    }

    /**
     * ACTION_VIEW on this URI needs an installed app that handles it. When no app does,
     * startActivity throws and the catch shows a toast instead.
     */
    private void session(String qq) {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            UIHelper.showToast("未安装手Q或安装的版本不支持");
        }
    }

    /**
     * A single handler serves every listed view, and the view id picks the action.
     */
    @OnClick({R.id.btn_kefu, R.id.iv_zk_des, R.id.tv_btn_order, R.id.btn_history_account, R.id.ibtn_delete, R.id.tv_btn_detail, R.id.tv_btn_gift, R.id.btn_download, R.id.header_back, R.id.btn_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                pop();
                break;
            case R.id.tv_btn_detail:
                // Tab numbers are 1 for order, 2 for detail and 3 for gifts.
                tvBtnCheck(2);
                break;
            case R.id.tv_btn_gift:
                tvBtnCheck(3);
                break;
            case R.id.tv_btn_order:
                tvBtnCheck(1);
                break;
            case R.id.btn_history_account:
                showHistoryDlg();
                break;
            case R.id.ibtn_delete:
                // Clearing the amount passes through the watcher, which prices it as zero.
                etMount.setText("");
                break;
            case R.id.btn_kefu:
                contactService();
                break;
            case R.id.iv_zk_des:
                showZkDesDlg();
                break;
            case R.id.btn_download:
                // Until the game record has loaded, the button does nothing.
                if (null!=duanBean){
                    if (isH5) {
                        Intent intent = new Intent(getContext(), H5WebActivity.class);
                        // The id for the web page is the part of the url after the last "play/",
                        // up to the next slash. A url ending in "play/abc/index" gives "abc". With
                        // no "play/" in it, the id is the url up to its first slash.
                        String[] plays = url.split("play/");
                        intent.putExtra("id", plays[plays.length - 1].split("/")[0]);
                        intent.putExtra("title", gameData.getGamename());
                        startActivity(intent);
                    } else {
                        DownloadManager downloadManager = DownloadService.getDownloadManager();
                        // If a task is already keyed by this url, the user is sent to the game
                        // list instead of a second task being added.
                        if (downloadManager.getDownloadInfo(url) != null) {
                            UIHelper.showToast("该游戏已存在下载列表");
                            CommonActivity.startFragmentInActivity(_mActivity, new MyGameFragment());
                        } else {
                            // Before queueing, the game name, icon, plate and ids are cached under
                            // the url key and duanBean is saved through LiteOrm. The task's file
                            // name joins the plate nickname and the game name, as in "X版-Y.apk".
                            btnDownload.setText("我的游戏");
                            GameDownLoadInfoBean gameDownLoadInfoBean = new GameDownLoadInfoBean();
                            gameDownLoadInfoBean.setGamename(gameData.getGamename());
                            gameDownLoadInfoBean.setLogo(gameData.getGameicon());
                            gameDownLoadInfoBean.setPlat_name(platinfo.getNickname());
                            gameDownLoadInfoBean.setPlat_id(platinfo.getPlat_id());
                            gameDownLoadInfoBean.setGu_id(duanBean.getGu_id());
                            gameDownLoadInfoBean.setUrl(url);
                            AppCacheUtils.getInstance(getContext().getApplicationContext()).put(url, gameDownLoadInfoBean);
                            MyApplication.getInstance().getLiteOrm().save(duanBean);
                            GetRequest getRequest = OkGo.get(duanBean.getUrl());
                            DownloadService.getDownloadManager().addTask(duanBean.getNickname()+"版-"+duanBean.getGamename() + ".apk", duanBean.getUrl(), getRequest, null);
                            UIHelper.showToast("已加入下载队列");
                            CommonActivity.startFragmentInActivity(_mActivity, new MyGameFragment());
                        }
                    }
                }

                break;
            case R.id.btn_order:
                // The account is read again here rather than taken from the last check.
                account = etAccount.getText().toString().trim();
                if (!TextUtils.isEmpty(account)) {
                    // escape the account so it cannot break out of the JSON string
                    String escapedAccount = account.replace("\\", "\\\\").replace("\"", "\\\"");
                    String remark = "{\"游戏账号\":\"" + escapedAccount + "\"}";
                    // The order type is 5 for first charge and 4 for continued charge. The amount
                    // is mount, the last amount that was priced.
                    Observable<String> order = OkGoManager.createOrder(account, isSc ? 5 : 4, gid, guid, mount, remark);
                    // A one-slot array lets both lambdas share the reply, since lambdas can
                    // capture only effectively final locals. It stays empty when the request fails
                    // before any reply arrives.
                    String jsons[] = new String[]{""};
                    // A logged-out user gets no order (createOrder shows why) and nothing is sent.
                    if (order != null) order.doOnSubscribe(() -> {
                        mActivity.loading();
                    }).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(json -> {
                                mActivity.loadingComplete();
                                jsons[0] = json;
                                BaseData<OrderSn> data = Convert.fromJson(json, new TypeToken<BaseData<OrderSn>>() {
                                }.getType());
                                // On success the payment dialog opens for the returned order
                                // number; a not-ok reply shows its message instead.
                                if (data.isOk()) {
                                    String order_sn = data.getData().getOrder_sn();
                                    showOrderDlg(order_sn);
                                } else {
                                    UIHelper.showToast(data.getMsg());
                                }
                            }, error -> {
                                mActivity.loadingComplete();
                                error.printStackTrace();
                                Logger.e("error create order---" + error.getMessage() + "..." + jsons[0]);
                                // When the error follows a reply, for example one whose data does
                                // not fit OrderSn, the same text is parsed again as a plain
                                // message. A not-ok state then shows a toast saying the account
                                // has already had its first charge and should use continued
                                // charge.
                                BaseData<String> data = Convert.fromJson(jsons[0], new TypeToken<BaseData<String>>() {
                                }.getType());
                                if (data != null && !data.isOk()) {
                                    UIHelper.showToast("该游戏账号已经首充过!请使用原皮皮手游账号进行续充!");
                                }
                            });
                } else {
                    UIHelper.showToast("请输入你要充值的游戏账号");
                }


                break;
            default:
                break;
        }
    }

    /**
     * Looks up the order dialog's views by id, so the dialog's layout must contain each of them.
     */
    static class ViewHolder {
        TextView tvPlate;
        TextView tvName;
        TextView tvGameAccount;
        TextView tvAcount;
        TextView tvApyMount;
        TextView tvApyMountRaw;
        RadioButton rbAlipay;
        RadioButton rbWxpay;
        RadioButton rbPtbpay;
        RadioGroup rgPay;
        Button btnPay;
        ImageButton ibtn;

        ViewHolder(MaterialDialog dialog) {
            tvPlate = ButterKnife.findById(dialog, R.id.tv_plate);
            tvName = ButterKnife.findById(dialog, R.id.tv_name);
            tvGameAccount = ButterKnife.findById(dialog, R.id.tv_game_account);
            tvAcount = ButterKnife.findById(dialog, R.id.tv_amount);
            tvApyMount = ButterKnife.findById(dialog, R.id.tv_apy_mount);
            tvApyMountRaw = ButterKnife.findById(dialog, R.id.tv_apy_mount_raw);
            rbAlipay = ButterKnife.findById(dialog, R.id.rb_alipay);
            rbWxpay = ButterKnife.findById(dialog, R.id.rb_wxpay);
            rbPtbpay = ButterKnife.findById(dialog, R.id.rb_ptbpay);
            btnPay = ButterKnife.findById(dialog, R.id.btn_pay);
            ibtn = ButterKnife.findById(dialog, R.id.ibtn_close);
        }
    }

    /**
     * The dialog is fixed at 240 dp wide, and the adapter receives the dialog and the account
     * field after show().
     */
    private void showHistoryDlg() {
        if (null!=accounts&&accounts.size()>0){
            AccountAdapter adapter = new AccountAdapter(mActivity,accounts);
            MaterialDialog dlg = new MaterialDialog.Builder(mActivity)
                    .adapter(adapter, new LinearLayoutManager(mActivity))
                    .show();
            dlg.getWindow().setLayout(DispayUtils.dip2px(mActivity, 240), ViewGroup.LayoutParams.WRAP_CONTENT);
            adapter.setDialog(dlg,etAccount);
        }else{
            UIHelper.showToast("没有可用的历史账号！");
        }
    }
    /**
     * Shows the explanation of the rates. Touching outside does not close it; its button does.
     */
    private void showZkDesDlg() {
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dlg_detail_zkdes, false)
                .backgroundColor(getContext().getResources().getColor(R.color.transparent))
                .canceledOnTouchOutside(false)
                .show();
        dialog.getWindow().setLayout(DispayUtils.dip2px(getContext(), 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        View viewById = dialog.findViewById(R.id.btn_know);
        viewById.setOnClickListener(v -> dialog.dismiss());

    }
    /**
     * Opens the payment confirmation for a created order. The pay button reads payflag at click
     * time, so a method chosen after the dialog opens is used, and each press sends a new pay
     * request. The labels copy the game name, plate, amount, price and account from the fragment
     * as they stand when the dialog opens.
     */
    private void showOrderDlg(String order_sn) {
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dlg_order_ensure, false)
                .backgroundColor(getContext().getResources().getColor(R.color.transparent))
                .canceledOnTouchOutside(false)
                .show();
        dialog.getWindow().setLayout(DispayUtils.dip2px(getContext(), 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewHolder holder = new ViewHolder(dialog);
        holder.btnPay.setOnClickListener(v -> {
            Observable<String> payOrder = OkGoManager.payOrder(order_sn,payflag);
            if (payOrder != null) {
                payOrder.doOnSubscribe(() -> {
                    mActivity.loading();
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(json -> {
                            mActivity.loadingComplete();
                            // The reply's shape depends on the method. Methods 1 and 2 check for
                            // the state text "ok" and pass the payload to the Alipay or WeChat
                            // helper, while method 3 completes at once and only shows a toast.
                            if (payflag == 1) {
                                BaseData<AliPayBean> data = Convert.fromJson(json, new TypeToken<BaseData<AliPayBean>>() {
                                }.getType());
                                if (data.getState().equals("ok")) {
                                    AliPayBean payBean = data.getData();
                                    AliPayInstance.getInstance(getActivity()).pay(payBean.getPay_str(), handler);
                                } else {
                                    UIHelper.showToast(data.getMsg());
                                }
                            } else if (payflag == 2) {
                                BaseData<WechatPayBean> data = Convert.fromJson(json, new TypeToken<BaseData<WechatPayBean>>() {
                                }.getType());
                                if (data.getState().equals("ok")) {
                                    WechatPayBean payBean = data.getData();
                                    WeChatMethod method = WeChatMethod.getMethod();
                                    method.startPay(getActivity(), payBean.getOut_trade_no(), payBean.getWx_url());
                                } else {
                                    UIHelper.showToast(data.getMsg());
                                }
                            } else if (payflag == 3) {
                                BaseData<String> data = Convert.fromJson(json, new TypeToken<BaseData<String>>() {
                                }.getType());
                                if (data.isOk()) {
                                    UIHelper.showToast("恭喜您充值成功!");
                                } else {
                                    // For a failed coin payment, one currency word in the message
                                    // is replaced with the platform-coin term before the message
                                    // is shown.
                                    String all = data.getMsg().replaceAll("鱼币", "平台币");
                                    UIHelper.showToast(all);
                                }
                            }
                        }, error -> {
                            mActivity.loadingComplete();
                            UIHelper.showToast("请求失败!");
                            error.printStackTrace();
                            Logger.e("error pay order---" + error.getMessage());
                        });
            }
        });
        holder.tvName.setText(tvName.getText());
        holder.tvPlate.setText(isH5?tvH5Plate.getText():tvAndroidPlate.getText());
        holder.tvAcount.setText("" + mount);
        holder.tvApyMount.setText((isSc ? scprice : xcprice) + "");
        holder.tvApyMountRaw.setText("(原价" + mount + "元)");
        holder.tvGameAccount.setText(account);
        // The payment method is kept in the payflag field, not read from the radio group. Each
        // dialog starts at 1, the Alipay button its layout shows checked.
        payflag = 1;
        holder.rbAlipay.setOnClickListener(v -> {
            payflag = 1;
        });
        holder.rbWxpay.setOnClickListener(v -> {
            payflag = 2;
        });
        holder.rbPtbpay.setOnClickListener(v -> {
            payflag = 3;
        });
        holder.ibtn.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Shows one of the three sections and disables that section's tab button. The bottom bar shows
     * only on tab 1. Any other number hides all three sections and enables every button.
     */
    private void tvBtnCheck(int tab) {
        ll_bottom.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        tvBtnOrder.setEnabled(!(tab == 1));
        llOrder.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        tvBtnDetail.setEnabled(!(tab == 2));
        llGameDetail.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
        tvBtnGift.setEnabled(!(tab == 3));
        llGameGift.setVisibility(tab == 3 ? View.VISIBLE : View.GONE);
    }
    /**
     * Only messages with what 1 are handled; their obj must be a String, which is logged and shown
     * as a toast. This handler is the one passed to the Alipay helper in showOrderDlg.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String result = (String) msg.obj;
                Logger.e("支付宝支付结果----" + result);
                UIHelper.showToast(result);
            }
        }
    };
    // 1 = Alipay, 2 = WeChat, 3 = platform coins
    private int payflag = 1;

}
