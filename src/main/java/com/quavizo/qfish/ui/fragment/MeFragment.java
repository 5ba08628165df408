/*
 * Shows the user center screen: the account name and coin balance, plus buttons that open other
 * screens. When the fragment resumes or becomes unhidden while logged in, getUserInfo requests
 * fresh info and writes the returned balance into tvMePtbLess. The views are bound in
 * onCreateView, which must run before onResume reads them. The login area acts only when logged
 * out. The other buttons act only when logged in.
 */
package com.quavizo.qfish.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.fragment.BaseFullFragment;
import com.quavizo.qfish.data.BaseData;
import com.quavizo.qfish.data.User;
import com.quavizo.qfish.data.UserInfo;
import com.quavizo.qfish.okgo.Convert;
import com.quavizo.qfish.okgo.OkGoManager;
import com.quavizo.qfish.share.ShareUtils;
import com.quavizo.qfish.ui.activity.CommonActivity;
import com.quavizo.qfish.ui.activity.FullCommonActivity;
import com.quavizo.qfish.utils.UserUtils;
import com.quavizo.qfish.utils.logger.Logger;
import com.quavizo.qfish.utils.tools.PhoneUtil;
import com.quavizo.qfish.utils.tools.UIHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 用户中心界面
 */
public class MeFragment extends BaseFullFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that call.
     */
    @BindView(R.id.tv_me_account)
    TextView tvMeAccount;
    @BindView(R.id.tv_me_ptb_less)
    TextView tvMePtbLess;
    @BindView(R.id.tv_me_btnToPtb)
    TextView tvMeBtnToPtb;
    @BindView(R.id.tv_my_game)
    TextView tvMyGame;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.tv_share_friend)
    TextView tvShareFriend;
    @BindView(R.id.tvBtnMeMyGift)
    TextView tvBtnMeMyGift;
    @BindView(R.id.tvBtnMeClearCache)
    TextView tvBtnMeClearCache;
    @BindView(R.id.tvBtnMeCheckVersion)
    TextView tvBtnMeCheckVersion;
    //顶部
    @BindView(R.id.iv_me_icon)
    ImageView ivMeIcon;

    @BindView(R.id.btn_logout)
    Button btnLogOut;

    /**
     * Handler() attaches to the Looper of the thread that constructs the fragment. The clear-cache
     * button posts its delayed completion through it.
     */
    Handler handler = new Handler();

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires on show/hide transactions, which do not call onResume, so the
        // balance refresh is repeated here when the fragment becomes visible.
        if (!hidden) {
            boolean isLogin = UserUtils.isLogin();
            if (isLogin) {
                getUserInfo();
            }
        }
    }

    private void getUserInfo() {
        // The request is not sent until subscribe is called below.
        Observable<String> observable = OkGoManager.getMeInfo();
        // doOnSubscribe shows the loading indicator. observeOn moves both callbacks to the main
        // thread so they can touch views, and each callback dismisses the indicator.
        observable
                .doOnSubscribe(() -> mActivity.loading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    mActivity.loadingComplete();
                    BaseData<UserInfo> baseData = Convert.fromJson(json, new TypeToken<BaseData<UserInfo>>() {
                    }.getType());
                    // When the response is not ok, nothing is stored and the balance label keeps
                    // its previous text.
                    if (baseData.isOk()) {
                        UserUtils.setUserInfo(baseData.getData());
                        tvMePtbLess.setText(baseData.getData().getMb());
                    }
                }, e -> {
                    // Errors are only logged, so the label keeps whatever balance it showed
                    // before.
                    mActivity.loadingComplete();
                    e.printStackTrace();
                    Logger.e("getUserInfo error --- " + e.getMessage());
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens here because onResume, which runs after onCreateView, reads btnLogOut,
        // tvMeAccount and tvMePtbLess.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 头像登录/注册区域
     */
    @OnClick({R.id.iv_me_icon, R.id.tv_me_account})
    public void login(View v) {
        // For a logged-in user, tapping the avatar or account does nothing.
        if (!UserUtils.isLogin()) {
            FullCommonActivity.startFragmentInActivity(_mActivity, new LoginFragment());
        }
    }

    /**
     * 关闭页面
     */
    @OnClick(R.id.ibtn_close)
    public void exit() {
        pop();
    }

    /**
     * 用户中心按钮
     */
    @OnClick({R.id.tv_me_btnToPtb, R.id.ibtn_back, R.id.tv_my_game, R.id.tv_order_detail,
            R.id.tv_share_friend, R.id.tvBtnMeMyGift, R.id.tvBtnMeClearCache, R.id.tvBtnMeCheckVersion, R.id.btn_logout})
    public void onClick(View v) {
        // Every button in this group, including back, needs a login. A logged-out tap only shows
        // the toast and stays on the screen.
        if (UserUtils.isLogin()) {
            switch (v.getId()) {
                case R.id.ibtn_back:
                    pop();
                    break;
                case R.id.tv_me_btnToPtb://小鱼币抵扣
                    CommonActivity.startFragmentInActivity(_mActivity, new PTBFragment());
                    break;
                case R.id.tv_my_game://我的游戏
                    CommonActivity.startFragmentInActivity(_mActivity, new MyGameFragment());
                    break;
                case R.id.tv_order_detail:
                    CommonActivity.startFragmentInActivity(_mActivity, OrderManagerFragment.newInstance(3));
                    break;
                case R.id.tv_share_friend:
                    if (UserUtils.isLogin()) {
                        ShareUtils.showDlg(getActivity(), null);
                    } else {
                        UIHelper.showToast("您还没有登录,请登录后再试!");
                    }
                    break;
                case R.id.tvBtnMeMyGift://我的礼包
                    CommonActivity.startFragmentInActivity(_mActivity, new MyGiftFragment());
                    break;
                case R.id.tvBtnMeClearCache://清理缓存
                    mActivity.loading("清理中...");
                    // Runs after 2000 ms: it dismisses the "清理中..." indicator and shows the
                    // completion toast.
                    handler.postDelayed(() -> {
                        mActivity.loadingComplete();
                        UIHelper.showToast("清理完成.");
                    }, 2000);
                    break;
                case R.id.tvBtnMeCheckVersion://检查更新
                    UIHelper.showToast("已是最新版本.");
                    break;
                case R.id.btn_logout://退出
                    // onResume is called directly so the same code re-renders the header. If
                    // UserUtils.isLogin() then returns false, the logout button is hidden, the
                    // account shows "未登录" and the balance shows "0".
                    UserUtils.logOut();
                    onResume();
                    break;

                default:
                    break;
            }
        } else {
            UIHelper.showToast("您还没有登录,请登录后再试!");
        }
    }

    /**
     * 设置 ：
     * 用户账号
     * 用户小鱼币
     */
    @Override
    public void onResume() {
        super.onResume();
        // Logged in: the stored balance is shown at once, then getUserInfo replaces it if the
        // request succeeds.
        if (UserUtils.isLogin()) {
            User user = UserUtils.getUser();
            btnLogOut.setVisibility(View.VISIBLE);
            // The account text is the username run through PhoneUtil.getPhoneStr, not the raw
            // username.
            tvMeAccount.setText(PhoneUtil.getPhoneStr(user.getUsername()));
            // The balance last fetched from the server, refreshed from it on every resume.
            tvMePtbLess.setText(UserUtils.getMb());
            getUserInfo();
        } else {
            btnLogOut.setVisibility(View.GONE);
            tvMeAccount.setText("未登录");
            tvMePtbLess.setText("0");
        }

    }


}
