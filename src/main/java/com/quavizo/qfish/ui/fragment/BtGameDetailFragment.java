/*
 * Shows one game's details from an object handed over through Hawk storage, and lets the user
 * queue that game's APK for download. initData reads the object under "hawk_bt_game_detail" and
 * deletes the key, and initView fills the header, icon, plates, HTML texts and screenshot strip
 * only when that object is already set. Clicks switch between the two content panels, or store the
 * object under another Hawk key before opening the next screen. Download uses the built URL as its
 * key, both for duplicate detection and for the cached game metadata.
 */
package com.quavizo.qfish.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.orhanobut.hawk.Hawk;
import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.fragment.BaseFragment;
import com.quavizo.qfish.data.ConstantValue;
import com.quavizo.qfish.data.GameDownLoadInfoBean;
import com.quavizo.qfish.data.bt.BtGameBean;
import com.quavizo.qfish.ui.activity.CommonActivity;
import com.quavizo.qfish.ui.adapter.GamePicsAdapter;
import com.quavizo.qfish.utils.AppCacheUtils;
import com.quavizo.qfish.utils.UserUtils;
import com.quavizo.qfish.utils.logger.Logger;
import com.quavizo.qfish.utils.tools.ImageLoader;
import com.quavizo.qfish.utils.tools.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class BtGameDetailFragment extends BaseFragment {


    @BindView(R.id.header_back)
    ImageButton headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_share)
    TextView headerShare;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_h5_plate)
    TextView tvH5Plate;
    @BindView(R.id.tv_apple_plate)
    TextView tvApplePlate;
    @BindView(R.id.tv_android_plate)
    TextView tvAndroidPlate;
    @BindView(R.id.tv_zk)
    TextView tvZk;
    @BindView(R.id.tv_btn_fuli)
    TextView tvBtnFuli;
    @BindView(R.id.tv_btn_detail)
    TextView tvBtnDetail;
    @BindView(R.id.btn_download)
    Button btnDownload;

    @BindView(R.id.tv_fuli)
    TextView tvFuli;
    @BindView(R.id.tv_fuli_name)
    TextView tvFuliName;//活动中心

    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.rlv_detail)
    RecyclerView rlvDetail;

    @BindView(R.id.ll_detail)
    View llDetail;
    @BindView(R.id.ll_fuli)
    View llFuli;


    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields must not be touched
     * after that release.
     */
    Unbinder unbinder;

    /**
     * Loaded once by initData; it stays null when nothing was stored under the key, and every view
     * and download path checks for that.
     */
    private BtGameBean bean;


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_btgame_detial;
    }

    @Override
    protected void initView() {
        headerTitle.setText("游戏详情");

        // With no object, every view keeps its layout default and only the header title is set.
        if (this.bean != null) {
            ImageLoader.load(getContext(), bean.getGameicon(), iv);
            tvName.setText(bean.getGamename());
            // Size is appended as-is with a fixed unit, e.g. genre "RPG" and size "120" give "RPG
            // | 120MB".
            tvType.setText(bean.getGenrename() + " | " + bean.getApksize() + "MB");

            // Only the Android plate is shown here, with a fixed label; the H5 and Apple plates
            // are left as the layout has them.
            tvAndroidPlate.setVisibility(View.VISIBLE);
            tvAndroidPlate.setText("BTGame");
            // The text holds HTML markup and is rendered as styled text, not shown raw.
            tvFuli.setText(Html.fromHtml(bean.getBt_tequan()));

            tvDetail.setText("游戏简介 : " + bean.getGamedes());
            // The list always has exactly three entries, one per screenshot getter, in order,
            // whatever those getters return.
            List<String> piclist = new ArrayList<>();

            piclist.add(bean.getScreenshot1());
            piclist.add(bean.getScreenshot2());
            piclist.add(bean.getScreenshot3());
            GamePicsAdapter adapter = new GamePicsAdapter(getContext(), piclist);
            rlvDetail.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rlvDetail.setAdapter(adapter);

            // This title is also the click target that opens BtNewsFragment.
            tvFuliName.setText(bean.getHd_changgui_biaoti());

        }

    }

    @Override
    protected void initData() {
        this.bean = Hawk.get("hawk_bt_game_detail");
        if (bean == null) {
            Logger.e("bean is null");
        } else {
            Logger.e("bean is not null");
        }
        // The read is one-shot: the field keeps the object, but opening the screen again without a
        // fresh put leaves bean null.
        Hawk.delete("hawk_bt_game_detail");
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, because it needs the inflated view to find the
        // @BindView fields and @OnClick targets.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * tv_require_reward is wired for clicks even though no field is bound to it.
     */
    @OnClick({R.id.header_back, R.id.btn_download, R.id.tv_fuli_name, R.id.tv_require_reward, R.id.tv_btn_fuli, R.id.tv_btn_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                pop();
                break;
            case R.id.tv_require_reward:
                // The object is passed on under its own key, because the key this screen read from
                // has already been deleted.
                Hawk.put("hawk_bt_game_detail_reward", this.bean);
                CommonActivity.startFragmentInActivity(mActivity, new RequireRewardFragment());
                break;
            case R.id.btn_download:
                download();
                break;
            case R.id.tv_fuli_name:
                // BtNewsFragment reads this exact key in its initData.
                Hawk.put("hawk_bt_game_detail_news", this.bean);
                CommonActivity.startFragmentInActivity(mActivity, new BtNewsFragment());
                break;
            case R.id.tv_btn_fuli:
                // The disabled button marks the selected tab, and exactly one of the two panels is
                // visible afterward; tv_btn_detail below is the mirror case.
                tvBtnFuli.setEnabled(false);
                tvBtnDetail.setEnabled(true);
                llFuli.setVisibility(View.VISIBLE);
                llDetail.setVisibility(View.GONE);
                break;
            case R.id.tv_btn_detail:
                tvBtnFuli.setEnabled(true);
                tvBtnDetail.setEnabled(false);
                llFuli.setVisibility(View.GONE);
                llDetail.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void download() {
        if (this.bean != null) {
            // The URL ends in game id and channel id, e.g. game 42 and tgid 7 give
            // ".../gameid/42/tgid/7"; the same string is the task key and the cache key.
            String url = ConstantValue.DOWNLOAD_SCHEME + "://www.downloads.example/index.php/index/down/gameid/" + bean.getGameid() + "/tgid/" + UserUtils.getTgid(); //渠道号
            //开启下载队列
            DownloadManager manager = DownloadService.getDownloadManager();
            // An existing task for this URL means no second task is added; the user is sent to
            // MyGameFragment either way.
            if (manager.getDownloadInfo(url) != null) {//下载列表中已存在
                UIHelper.showToast("该游戏已存在下载列表");
                CommonActivity.startFragmentInActivity(_mActivity, new MyGameFragment());
            } else {//下载列表中不存在
                // The label changes only in the branch that adds a new task.
                btnDownload.setText("我的游戏");
                GameDownLoadInfoBean gameDownLoadInfoBean = new GameDownLoadInfoBean();
                gameDownLoadInfoBean.setGamename(bean.getGamename());
                gameDownLoadInfoBean.setLogo(bean.getGameicon());
                gameDownLoadInfoBean.setPlat_name("BtGame");
                // Platform id and gu_id are stored as empty strings for this kind of game.
                gameDownLoadInfoBean.setPlat_id("");
                gameDownLoadInfoBean.setGu_id("");
                gameDownLoadInfoBean.setUrl(url);
                // Metadata is cached under the download URL, the same key addTask receives below.
                AppCacheUtils.getInstance(getContext().getApplicationContext()).put(url, gameDownLoadInfoBean);

                GetRequest gameRequest = OkGo.get(url);
                // Saved file name is prefixed and suffixed, e.g. game "Foo" becomes
                // "BtGame版-Foo.apk".
                DownloadService.getDownloadManager().addTask("BtGame版-" + bean.getGamename() + ".apk", url, gameRequest, null);
                UIHelper.showToast("已加入下载队列");
                CommonActivity.startFragmentInActivity(_mActivity, new MyGameFragment());
            }
        }
    }

}
