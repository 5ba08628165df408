/*
 * Runs the app's home screen. It wires the bottom tabs, the ad banner, the shortcut buttons and
 * three game lists, then loads the lists and checks for a newer app version. bindView sets the
 * initView flag, and the network callbacks in initData fill the RecyclerViews only once that flag
 * is true; pulling on the scroll view runs initData again. When the server reports a newer
 * version, showUpdataDialog leads to showDownloadDialog. That dialog downloads the APK through
 * OkGo, tagged with this activity, and then showInstallDialog offers to install it.
 */
package com.quavizo.qfish.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.quavizo.qfish.R;
import com.quavizo.qfish.app.MyApplication;
import com.quavizo.qfish.baseui.activity.TranslateBaseActivity;
import com.quavizo.qfish.bean.AdBean;
import com.quavizo.qfish.data.BaseData;
import com.quavizo.qfish.data.GameBean;
import com.quavizo.qfish.data.VersionData;
import com.quavizo.qfish.data.active.MainActive;
import com.quavizo.qfish.data.main.NewGameData;
import com.quavizo.qfish.okgo.Convert;
import com.quavizo.qfish.okgo.OkGoManager;
import com.quavizo.qfish.share.ShareUtils;
import com.quavizo.qfish.ui.adapter.HotGameAdapter;
import com.quavizo.qfish.ui.adapter.ImageVIewPagerAdapter;
import com.quavizo.qfish.ui.adapter.NewGameAdapter;
import com.quavizo.qfish.ui.adapter.TjGameAdapter;
import com.quavizo.qfish.ui.fragment.GameGiftSearchFragment;
import com.quavizo.qfish.ui.fragment.GameRankFragment;
import com.quavizo.qfish.ui.fragment.HallFragment;
import com.quavizo.qfish.ui.fragment.MeFragment;
import com.quavizo.qfish.ui.fragment.MyGameFragment;
import com.quavizo.qfish.ui.fragment.ServerFragment;
import com.quavizo.qfish.ui.fragment.XuPayFragment;
import com.quavizo.qfish.utils.UserUtils;
import com.quavizo.qfish.utils.VpHeightUtils;
import com.quavizo.qfish.utils.logger.Logger;
import com.quavizo.qfish.utils.tools.ImageLoader;
import com.quavizo.qfish.utils.tools.UIHelper;
import com.quavizo.qfish.utils.tools.ViewCreator;
import com.quavizo.qfish.utils.utilcode.AppsUtils;
import com.quavizo.qfish.utils.utilcode.FileUtils;
import com.quavizo.qfish.utils.utilcode.ScreenUtils;
import com.quavizo.qfish.utils.utilcode.SizeUtils;
import com.quavizo.qfish.widget.CommonDialog;
import com.quavizo.qfish.widget.ItemDivider;
import com.quavizo.qfish.widget.NumberProgressBar;
import com.quavizo.qfish.widget.OverScrollView;
import com.quavizo.qfish.widget.layoutmagager.SyGridLayoutManager;
import com.quavizo.qfish.widget.layoutmagager.SyLinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class HomeActivity extends TranslateBaseActivity {

    Handler handler = new Handler();
    /**
     * Set by initView once bindView has assigned the RecyclerView fields. The list callbacks in
     * initData check it so they never call setAdapter on a field that is still null.
     */
    private boolean initView = false;
    /**
     * Stays true for two seconds after a first back press, and a second back press within that
     * window exits the app.
     */
    private boolean isBackPressed = false;
    private RadioButton rbMain;
    /**
     * Both dialogs are created on first use and then reused, so their views and listeners are
     * bound only once.
     */
    private CommonDialog updataDialog;
    private CommonDialog downloadDialog;
    /**
     * These views live inside downloadDialog and are looked up when it is first built. The
     * download callbacks write to them, so downloadApk depends on showDownloadDialog having run
     * first.
     */
    private TextView tvNetSpeed;
    private TextView count;
    private TextView textView;
    private NumberProgressBar progressBar;
    private RecyclerView rlv_new;
    private RecyclerView rlv_import;
    private RecyclerView rlv_hot;

    @Override
    protected void savedInstanceState(Bundle savedInstanceState) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        bindView();
        this.initView = true;
    }

    @Override
    protected void onResume() {
        // rbMain is null until bindView has run. After that, clicking it again marks the home tab
        // as checked when the user returns from a screen opened by another tab.
        super.onResume();
        if (rbMain != null) {
            rbMain.performClick();
        }
    }

    /**
     * Links every view of the home layout to its handler. The list RecyclerViews get only a layout
     * manager here; their adapters arrive later from the callbacks in initData.
     */
    private void bindView() {

        findViewById(R.id.rlvBtnShare).setOnClickListener(view -> share());
        findViewById(R.id.iv_footer_my_game).setOnClickListener(view -> mygame());

        rbMain = (RadioButton) findViewById(R.id.rb_main);
        // The home tab's listener does nothing, so clicking it only changes which radio button is
        // checked.
        rbMain.setOnClickListener(view -> {
        });

        RadioButton rbMe = (RadioButton) findViewById(R.id.rb_me);
        // The Me screen opens in FullCommonActivity, while the hall and server tabs use
        // CommonActivity. None of these tabs switches content inside this activity.
        rbMe.setOnClickListener(view -> FullCommonActivity.startFragmentInActivity(HomeActivity.this, new MeFragment()));
        final RadioButton rbHall = (RadioButton) findViewById(R.id.rb_hall);
        rbHall.setOnClickListener(view -> CommonActivity.startFragmentInActivity(HomeActivity.this, new HallFragment()));
        final RadioButton rbServer = (RadioButton) findViewById(R.id.rb_server);
        rbServer.setOnClickListener(view -> CommonActivity.startFragmentInActivity(HomeActivity.this, new ServerFragment()));

        rbMain.performClick();

        OverScrollView scrollView = (OverScrollView) findViewById(R.id.scrollview);
        // Every pull reruns the whole of initData, which repeats the permission request and the
        // version check along with the three list requests.
        scrollView.setmListener(isDown -> {
            initData();
        });

        // Ads come from the Hawk cache under this key. When the entry is missing or empty, the
        // banner shows one built-in header image.
        ArrayList<AdBean.AdsBean> ads = Hawk.get("hawk_ads");
        final ViewPager vp = (ViewPager) findViewById(R.id.vp);
        VpHeightUtils.setViewPagerHeight(vp, 2f);
        List<View> views;
        if (ads == null || ads.size() == 0) {
            views = ViewCreator.createImageViews(new int[]{R.mipmap.pic_header_home});
        } else {
            views = ViewCreator.createImageViewsByAdsBean(HomeActivity.this, ads);
        }
        ImageVIewPagerAdapter pagerAdapter = new ImageVIewPagerAdapter(views);
        vp.setAdapter(pagerAdapter);

        findViewById(R.id.tv_btn_contact_services).setOnClickListener(view -> contactService());
        findViewById(R.id.tv_btn_gift).setOnClickListener(view -> gift());
        findViewById(R.id.tv_btn_account_xupay).setOnClickListener(view -> accountXuPay());
        findViewById(R.id.tv_btn_rank).setOnClickListener(view -> rank());

        // Shows the activity popup straight away if one is cached.
        active();

        //新游推荐
        rlv_new = (RecyclerView) findViewById(R.id.rlv_new);
        rlv_new.setLayoutManager(new SyLinearLayoutManager(this));
        rlv_new.setItemAnimator(new DefaultItemAnimator());
        rlv_new.addItemDecoration(new ItemDivider(this, R.drawable.item_divider));

        //精品游戏
        rlv_import = (RecyclerView) findViewById(R.id.rlv_import);
        rlv_import.setLayoutManager(new SyLinearLayoutManager(this));
        rlv_import.setItemAnimator(new DefaultItemAnimator());
        rlv_import.addItemDecoration(new ItemDivider(this, R.drawable.item_divider));
        //排行
        rlv_hot = (RecyclerView) findViewById(R.id.rlv_hot);
        // The grid has four columns, and initData caps the hot list at 12 items, so it fills at
        // most three rows.
        rlv_hot.setLayoutManager(new SyGridLayoutManager(this, 4));
        rlv_hot.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Builds a popup from the MainActive cached in Hawk. It cannot be cancelled with back or an
     * outside touch, so only the close icon or the title button dismisses it. Any exception while
     * building it is caught and ignored, so a bad cache entry just means no popup is shown.
     */
    private void active() {
        try {
            MainActive active = Hawk.get("main_active");
            if (active != null) {
                Dialog dialog = new Dialog(this, R.style.active_theme);
                dialog.setContentView(R.layout.dlg_active_mfm);
                dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());

                ImageView iv = (ImageView) dialog.findViewById(R.id.iv);
                ImageLoader.load(this, active.getPic(), iv);

                TextView tv = (TextView) dialog.findViewById(R.id.tv_download);
                tv.setText(active.getTitle());
                tv.setOnClickListener(v -> {
                    dialog.dismiss();
                    MainActive.AppurlBean appurl = active.getAppurl();
                    if (appurl != null) {
                        Bundle bundle = new Bundle();
                        String params = appurl.getParams();
                        // params holds one key=value pair. With a limit of -1, "id=5" splits into
                        // ["id","5"] and "id=" splits into ["id",""], so split[1] exists whenever
                        // '=' is present. If there are extra '=' signs, only the first two pieces
                        // are used.
                        if (params != null && params.contains("=")) {
                            String[] split = params.split("=", -1);
                            bundle.putString(split[0], split[1]);
                        }
                        // Opens the screen named by getVcname. The bundle stays empty when params
                        // is null or has no '='.
                        CommonActivity.startFragmentInActivity(this, appurl.getVcname(), bundle);
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();

            }
        } catch (Exception e) {
        }
    }

    private void contactService() {
        //在线客服 暂用qq
        session("100000001");
    }

    /**
     * Opens a chat with the given id through a custom URL scheme. If no installed app handles that
     * scheme, startActivity throws, and the toast tells the user the app is missing or too old.
     */
    private void session(String qq) {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            UIHelper.showToast("未安装手Q或安装的版本不支持");
        }
    }

    private void accountXuPay() {
        // Recharge needs a logged-in user; otherwise only a toast is shown and nothing opens.
        if (UserUtils.isLogin()) {
            CommonActivity.startFragmentInActivity(this, new XuPayFragment());
        } else {
            UIHelper.showToast("请登录后再试.");
        }
    }

    private void mygame() {
        CommonActivity.startFragmentInActivity(this, new MyGameFragment());
    }

    private void rank() {
        CommonActivity.startFragmentInActivity(this, new GameRankFragment());
    }

    private void gift() {
        CommonActivity.startFragmentInActivity(this, new GameGiftSearchFragment());
    }

    private void share() {
        // Sharing has the same login requirement as recharge.
        if (UserUtils.isLogin()) {
            ShareUtils.showDlg(this, null);
        } else {
            UIHelper.showToast("您还没有登录,请登录后再试!");
        }
    }

    @Override
    protected void initData() {
        // Asks for storage write access first. Its toast warns that game downloads need this
        // access, but the requests below run whether or not it is granted.
        initPermision();
        //版本更新
        Observable<String> version = OkGoManager.version();
        // Parses the response into BaseData<VersionData>. The update dialog appears only when the
        // state is "ok" and isNeedUpdate accepts the server's version value. Errors are only
        // printed.
        version.doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    BaseData<VersionData> bean = Convert.fromJson(s, new TypeToken<BaseData<VersionData>>() {
                    }.getType());
                    if (bean.getState().equals("ok")) {
                        VersionData data = bean.getData();
                        if (MyApplication.getInstance().isNeedUpdate(data.getV())) {
                            updata(data);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });

        //新游榜
        Observable<String> newGameList = OkGoManager.getNewGameList();
        // The three list requests run independently. Each calls loading when subscribed and
        // loadingComplete when its data arrives, and each error is logged with a label naming its
        // section.
        newGameList.doOnSubscribe(() -> loading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                            loadingComplete();
                            BaseData<ArrayList<NewGameData>> newGamedata = Convert.fromJson(s, new TypeToken<BaseData<ArrayList<NewGameData>>>() {
                            }.getType());
                            if (initView) {
                                ArrayList<NewGameData> list = newGamedata.getData();
                                // Keeps at most three new games. A list of five shows items 0 to
                                // 2, while a list of three or fewer, or null, goes to the adapter
                                // unchanged.
                                if (list != null && list.size() > 3) {
                                    // subList returns a view of the first three elements backed by
                                    // the parsed list, not a separate copy.
                                    List<NewGameData> newGameDatas = list.subList(0, 3);
                                    NewGameAdapter adapter = new NewGameAdapter(HomeActivity.this, newGameDatas);
                                    rlv_new.setAdapter(adapter);
                                } else {
                                    NewGameAdapter adapter = new NewGameAdapter(HomeActivity.this, list);
                                    rlv_new.setAdapter(adapter);
                                }
                            }
                        }, error -> {
                            error.printStackTrace();
                            Logger.e("新游榜-首页-错误..." + error.getMessage());
                        }
                );

        //热游
        Observable<String> hotGameList = OkGoManager.getHotGameList();
        hotGameList.doOnSubscribe(() -> loading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                            loadingComplete();
                            BaseData<ArrayList<NewGameData>> hotGamedata = Convert.fromJson(s, new TypeToken<BaseData<ArrayList<NewGameData>>>() {
                            }.getType());
                            if (initView) {
                                // Caps the hot list at 12 items. Twenty results give subList(0,
                                // 12), and seven give subList(0, 7).
                                HotGameAdapter adapter = new HotGameAdapter(HomeActivity.this, hotGamedata.getData().subList(0, Math.min(12, hotGamedata.getData().size())));
                                rlv_hot.setAdapter(adapter);
                            }
                        }, error -> {
                            error.printStackTrace();
                            Logger.e("热游榜-首页-错误..." + error.getMessage());
                        }
                );

        // Recommended games go to rlv_import in full, with no cap on their number.
        Observable<String> koubei = OkGoManager.getHztj();
        koubei.doOnSubscribe(() -> loading()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                            loadingComplete();
                            BaseData<ArrayList<GameBean>> tjGamedata = Convert.fromJson(s, new TypeToken<BaseData<ArrayList<GameBean>>>() {
                            }.getType());
                            if (initView) {
                                TjGameAdapter adapter = new TjGameAdapter(HomeActivity.this, tjGamedata.getData());
                                rlv_import.setAdapter(adapter);
                            }
                        }, error -> {
                            error.printStackTrace();
                            Logger.e("热搜榜-首页-错误..." + error.getMessage());
                        }
                );
    }

    /**
     * A refusal only shows a toast and does not stop the activity.
     */
    private void initPermision() {
        final RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (!granted) {
                        UIHelper.showToast("没有授权媒体权限,将无法下载游戏.");
                    }
                });
    }

    private void updata(VersionData version) {
        showUpdataDialog(version);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown, so the first press only shows the hint and
        // starts the timer. Every other key goes to the superclass, and its result is returned.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBackPressed) {
                // Ends the whole process, not just this activity.
                System.exit(0);
            } else {
                isBackPressed = true;
                UIHelper.showToast(R.string.back_pressed_tip);
                // Clears the flag after 2000 ms, which gives the user two seconds to press back
                // again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isBackPressed = false;
                    }
                }, 2000L);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * The dialog and its update-button listener are built on the first call only. Later calls only
     * replace the message text and show the dialog again.
     */
    private void showUpdataDialog(final VersionData response) {
        if (updataDialog == null) {
            updataDialog = new CommonDialog(this, LayoutInflater.from(this).inflate(R.layout.layout_update_dialog, null),
                    ScreenUtils.getScreenWidth(this) - SizeUtils.dp2px(this, 40), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            updataDialog.setCanceledOnTouchOutside(false);
            // When getF returns 1, back cannot dismiss the dialog, and touches outside it are
            // already ignored, so the user can only press update.
            updataDialog.setCancelable(1 == response.getF() ? false : true);
            ButterKnife.findById(updataDialog, R.id.btn_update).setOnClickListener(v -> {
                if (updataDialog != null && updataDialog.isShowing()) {
                    updataDialog.dismiss();
                }
                // Closes the prompt before the progress dialog opens, so only one dialog is on
                // screen.
                showDownloadDialog(response);
            });
        }
        ((TextView) ButterKnife.findById(updataDialog, R.id.tv_update_message)).setText(response.getD());
        updataDialog.show();
    }

    private void showDownloadDialog(final VersionData response) {
        if (downloadDialog == null) {
            downloadDialog = new CommonDialog(this, LayoutInflater.from(this).inflate(R.layout.layout_download_dialog, null),
                    ScreenUtils.getScreenWidth(this) - SizeUtils.dp2px(this, 40), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.setCancelable(false);
            // Cancel stops every OkGo request tagged with this activity, which includes the APK
            // download, and then closes the activity.
            ButterKnife.findById(downloadDialog, R.id.cancel).setOnClickListener(v -> {
                OkGo.getInstance().cancelTag(HomeActivity.this);
                downloadDialog.dismiss();
                HomeActivity.this.finish();
            });

            tvNetSpeed = ButterKnife.findById(downloadDialog, R.id.tvNetSpeed);
            count = ButterKnife.findById(downloadDialog, R.id.count);
            textView = ButterKnife.findById(downloadDialog, R.id.textview);
            // Placeholder text until the first progress callback replaces it.
            textView.setText("已完成：0.00M/0.00M");

            progressBar = ButterKnife.findById(downloadDialog, R.id.progress);
        }
        downloadDialog.show();
        // Starts a new download on every call, even when the dialog itself is reused.
        downloadApk(response.getU());
    }

    private void downloadApk(String downUrl) {

        // Builds the file name from the installed app's name and version name. For example, name
        // "Game" with version "1.2" gives "Gamev1.2.apk" in the APK directory.
        String fileName = AppsUtils.getAppInfo(HomeActivity.this).getName() + "v" + AppsUtils.getAppInfo(HomeActivity.this).getVersionName() + ".apk";
        OkGo.get(downUrl)
                .tag(this)
                .execute(new FileCallback(FileUtils.getApkDir(), fileName) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        count.setText("正在下载...");
                    }

                    @Override
                    public void onSuccess(File t, Call call, Response response) {
                        count.setText("下载完成");
                        // Offers installation with the path of the downloaded file.
                        showInstallDialog(t.getPath());
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                        // formatFileSize turns byte counts into readable sizes, so the text shows
                        // something like "3.2 MB/10 MB".
                        String downloadLength = Formatter.formatFileSize(getApplicationContext(), currentSize);
                        String totalLength = Formatter.formatFileSize(getApplicationContext(), totalSize);
                        textView.setText(downloadLength + "/" + totalLength);
                        String netSpeed = Formatter.formatFileSize(getApplicationContext(), networkSpeed);
                        // networkSpeed is a byte count, formatted the same way and shown per
                        // second.
                        tvNetSpeed.setText(netSpeed + "/S");

                        progressBar.setMax(100);
                        // progress is a fraction from 0 to 1, so 0.457 becomes 45 on the 0–100 bar
                        // after the cast truncates it.
                        progressBar.setProgress((int) (progress * 100));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only the status label changes on failure. The dialog stays open, and its
                        // cancel button is the way out.
                        count.setText("下载失败");
                    }
                });
    }

    /**
     * This dialog cannot be cancelled. Choosing no finishes the activity, and choosing yes passes
     * the file path to installApp.
     */
    private void showInstallDialog(String filePath) {
        MaterialDialog dialog = new MaterialDialog.Builder(this).title("提示").content("是否安装新版本？")
                .positiveText("是").negativeText("否").cancelable(false)
                .onNegative((dlg, which) -> {
                            dlg.dismiss();
                            finish();
                        }
                )
                .onPositive((dlg, which) -> {
                            dlg.dismiss();
                            AppsUtils.installApp(HomeActivity.this, filePath);
                        }
                ).build();
        dialog.show();
    }

}
