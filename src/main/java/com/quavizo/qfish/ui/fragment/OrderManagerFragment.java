/*
 * Shows the signed-in user's orders under four tabs and lets the user cancel, re-pay, re-buy or
 * read a refund reason for an order. Clicking a tab, or the starting tab picked from the "index"
 * argument, sets the server filter in type, resets paging and calls getOrderList. getOrderList
 * fills MyOrderAdapter a page at a time, and pull-to-refresh and load-more drive it through the
 * shared page and isRefresh fields. The adapter calls back into the public methods for each order.
 * The payment dialog keeps the chosen method in payflag and reads it only when the pay button is
 * pressed.
 */
package com.quavizo.qfish.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.google.gson.reflect.TypeToken;
import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.fragment.BaseFragment;
import com.quavizo.qfish.data.BaseData;
import com.quavizo.qfish.data.order.GameOrderBean;
import com.quavizo.qfish.okgo.Convert;
import com.quavizo.qfish.okgo.OkGoManager;
import com.quavizo.qfish.pay.alipay.AliPayBean;
import com.quavizo.qfish.pay.alipay.AliPayInstance;
import com.quavizo.qfish.pay.wechat.WeChatMethod;
import com.quavizo.qfish.pay.wechat.WechatPayBean;
import com.quavizo.qfish.ui.adapter.MyOrderAdapter;
import com.quavizo.qfish.ui.adapter.OrderRecyclerAdapter;
import com.quavizo.qfish.utils.UserUtils;
import com.quavizo.qfish.utils.logger.Logger;
import com.quavizo.qfish.utils.tools.DialogUtils;
import com.quavizo.qfish.utils.tools.DispayUtils;
import com.quavizo.qfish.utils.tools.UIHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的订单--父页面
 *
 */
public class OrderManagerFragment extends BaseFragment {
    /**
     * Tab labels and the underline views under them. Exactly one label is highlighted and one
     * underline is visible, for the current tab.
     */
    private TextView tv_unpay, tv_unaccpect, tv_order_cancel, tv_order_finish;
    private View line_unpay, line_unaccpect, line_order_cancel, line_order_finish;
    private ImageView iv_back_top;
    /**
     * Last tab passed to tabSwitch. It starts null, so the first call always goes through.
     */
    private View lastTabView;
    private LRecyclerView lRecyclerView;
    private OrderRecyclerAdapter mAdapter;
    private MyOrderAdapter adapter;
    /**
     * Filter string sent to the server ("nopay", "wdeliver", "yichang" or "finish"). It is also
     * stamped on every order that is loaded.
     */
    private String type;
    /**
     * Page to request next. Refresh and tab changes reset it to 1, and it is set to -1 once a
     * later page comes back with no data.
     */
    private int page = 1;
    /**
     * Starting tab, 0 to 3, read from the arguments in initData. Any other value selects no tab.
     */
    private int index=0;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Set before a reload so the response, or the error, ends the pull-to-refresh animation
     * exactly once.
     */
    private boolean isRefresh = false;
    /**
     * Payment method picked in the dialog: 1 Alipay, 2 WeChat, 3 platform coins.
     */
    private int payflag = 1;

    /**
     * The tab index is kept in the arguments Bundle, which the framework keeps when the fragment
     * is re-created, rather than in a field.
     */
    public static OrderManagerFragment newInstance(int index) {
        OrderManagerFragment fragment = new OrderManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }
    public OrderManagerFragment() {
    }

    /**
     * Clicking the tab that is already selected does nothing. Otherwise every tab is reset, the
     * clicked one is highlighted, its filter is stored in type, page 1 is requested and the list
     * scrolls back to the top.
     */
    public void tabSwitch(View v) {
        if (v != lastTabView) {
            restoreTab();
            switch (v.getId()) {
                case R.id.tv_unpay:
                    tv_unpay.setTextColor(Color.parseColor("#fa5401"));
                    line_unpay.setVisibility(View.VISIBLE);
                    type = "nopay";
                    break;
                case R.id.tv_unaccpect:
                    tv_unaccpect.setTextColor(Color.parseColor("#fa5401"));
                    line_unaccpect.setVisibility(View.VISIBLE);
                    type = "wdeliver";
                    break;
                case R.id.tv_order_cancel:
                    tv_order_cancel.setTextColor(Color.parseColor("#fa5401"));
                    line_order_cancel.setVisibility(View.VISIBLE);
                    type = "yichang";
                    break;
                case R.id.tv_order_finish:
                    tv_order_finish.setTextColor(Color.parseColor("#fa5401"));
                    line_order_finish.setVisibility(View.VISIBLE);
                    type = "finish";
                    break;
                default:
                    break;
            }
            // getOrderList relies on restoreTab having just set page to 1. That way the response
            // replaces the list instead of being appended to the old tab's orders.
            getOrderList();
            lastTabView = v;
            backToTop();
        }

    }

    public void backToTop() {
        lRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * Returns all four tabs to grey with no underline and prepares a fresh load. The footer goes
     * back to Normal, isRefresh is set and page becomes 1.
     */
    private   void restoreTab() {
        tv_unpay.setTextColor(Color.parseColor("#333333"));
        tv_unaccpect.setTextColor(Color.parseColor("#333333"));
        tv_order_cancel.setTextColor(Color.parseColor("#333333"));
        tv_order_finish.setTextColor(Color.parseColor("#333333"));
        line_unpay.setVisibility(View.GONE);
        line_unaccpect.setVisibility(View.GONE);
        line_order_cancel.setVisibility(View.GONE);
        line_order_finish.setVisibility(View.GONE);
        lRecyclerViewRestore();
        page = 1;
    }

    /**
     * Clears any Loading or TheEnd footer so load-more can fire again, and marks the next response
     * as finishing a refresh.
     */
    private void  lRecyclerViewRestore() {
        RecyclerViewStateUtils.setFooterViewState(lRecyclerView, LoadingFooter.State.Normal);
        isRefresh = true;
    }

    /**
     * Selects the tab given by index. lRecyclerView must already be found, because tabSwitch
     * resets its footer and scrolls it. The adapter is built afterwards in initListL. It is only
     * touched in the subscribe callback, which observeOn posts to the main thread.
     */
    private void setTabClick() {
        switch (index) {
            case 0:
                tabSwitch(tv_unpay);
                break;
            case 1:
                tabSwitch(tv_unaccpect);
                break;
            case 2:
                tabSwitch(tv_order_cancel);
                break;
            case 3:
                tabSwitch(tv_order_finish);
                break;
            default:
                break;
        }
    }

    /**
     * Binds the list to an initially empty MyOrderAdapter, wrapped in an LRecyclerViewAdapter that
     * adds refresh and footer rows. The adapter receives this fragment so its rows can call the
     * order actions.
     */
    private void initListL() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        lRecyclerView.setLayoutManager(linearLayoutManager);
        List<GameOrderBean> mItemsL = new ArrayList<>();
        adapter = new MyOrderAdapter(getContext(), mItemsL);
        adapter.setFragment(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        lRecyclerView.setRefreshProgressStyle(3);
        lRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        // Pull-to-refresh reloads the current tab from page 1. The isRefresh flag set here lets
        // the response stop the refresh header.
        lRecyclerView.setOnRefreshListener(() -> {
            lRecyclerViewRestore();
            page = 1;
            getOrderList();
        });
        // A negative page means the end was reached, so only the TheEnd footer is shown. Otherwise
        // a Loading footer blocks duplicate requests while the next page is fetched.
        lRecyclerView.setOnLoadMoreListener(() -> {
            if (page < 0) {
                RecyclerViewStateUtils.setFooterViewState(_mActivity, lRecyclerView, 12, LoadingFooter.State.TheEnd, null);
            } else {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    Logger.e("the state is Loading, just wait..");
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(_mActivity, lRecyclerView, 12, LoadingFooter.State.Loading, null);
                page++;
                getOrderList();
            }

        });
        lRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                // Scrolling down shows the back-to-top button. Scrolling up hides it only once the
                // top row sits at or below the list's top padding, which means the list is back at
                // its start.
                if (distanceY > 0) {
                    iv_back_top.setVisibility(View.VISIBLE);
                } else {
                    View topView = lRecyclerView.getChildAt(0);      //取第一个可见位置的View
                    if (topView != null) {
                        int top = topView.getTop();                 //获得top位置
                        int titlePadding = lRecyclerView.getPaddingTop();   //获得titlebar高度 如果你有titlebar的话
                        if (top >= titlePadding) {
                            iv_back_top.setVisibility(View.GONE);
                        }
                    }

                }
            }

            @Override
            public void onScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Requests one page of the current tab. It skips the request when no tab is chosen, when page
     * is -1 after the end, or when the user is not logged in. Example: tab "finish", page 1 brings
     * 10 orders and replaces the list. Load-more then asks for page 2; if its data is null, a
     * toast shows, page becomes -1 and later load-mores only show TheEnd until a refresh or tab
     * change.
     */
    private void getOrderList() {
        if (!TextUtils.isEmpty(type)&&page>=0&& UserUtils.isLogin()){
            Observable<BaseData<ArrayList<GameOrderBean>>> observable = OkGoManager.getOrderBeanList(type, String .valueOf(page));
            // The first subscribeOn puts the network call on the io scheduler. The later
            // subscribeOn(mainThread) makes doOnSubscribe, and so the loading indicator, run on
            // the main thread.
            observable.subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> mActivity.loading())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnNext(baseBean -> {
                        Log.e("test", "do on Next");

                        // Runs before observeOn, so it is still on the io thread. Each order is
                        // tagged with the tab it came from.
                        if (!baseBean.isOk() || baseBean.getData() == null) {
                            return;
                        }
                        for (GameOrderBean gameOrderBean : baseBean.getData()) {
                            gameOrderBean.setOrder_type(type);
                        }

                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        Log.e("test", "subscribe");
                        mActivity.loadingComplete();
                        if (isRefresh) {
                            isRefresh = false;
                            lRecyclerView.refreshComplete();
                        }
                        if (bean != null) {
                            Logger.e(bean.toString());
                            if (bean.isOk()) {
                                // A non-null list is appended, or replaces the list on page 1. An
                                // empty list takes this branch too and does not mark the end.
                                if (bean.getData()!= null){
                                    if (page == 1) {
                                        adapter.clear();
                                    }
                                    adapter.addAll(bean.getData());
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                    RecyclerViewStateUtils.setFooterViewState(lRecyclerView, LoadingFooter.State.Normal);

                                }else{
                                    // Null data on page 1 empties the list for that tab. On a
                                    // later page it means there are no more pages.
                                    if (page==1){
                                        adapter.clear();
                                        mLRecyclerViewAdapter.notifyDataSetChanged();
                                    }else{
                                        UIHelper.showToast("没有更多记录了");
                                        page = -1;
                                    }
                                    RecyclerViewStateUtils.setFooterViewState(_mActivity, lRecyclerView, 12, LoadingFooter.State.TheEnd, null);
                                }

                            }else{
                                // A response that is not ok leaves the list and page unchanged and
                                // shows the server's message.
                                UIHelper.showToast(bean.getMsg());
                            }
                        }

                    }, (Throwable onError) -> {
                        mActivity.loadingComplete();
                        // The page is taken back and the footer freed, so load-more asks for it again.
                        page--;
                        RecyclerViewStateUtils.setFooterViewState(lRecyclerView, LoadingFooter.State.Normal);
                        onError.printStackTrace();
                        Logger.e("onError");
                        if (isRefresh) {
                            isRefresh = false;
                            lRecyclerView.refreshComplete();
                        }
                    });
        }
    }


    /**
     * Opens the detail page for the given id on top of this fragment.
     */
    public void goBuyGoodAgain(String guid) {
        start(DetailFragment.newInstance(guid));
    }

    /**
     * buy_type "2" opens the dialog as a platform-coin recharge. Any other value, null included,
     * opens it as a game order.
     */
    public void payOrderAgain(GameOrderBean bean, String buy_type) {

        if ("2".equals(buy_type)) {
            showOrderDlg(bean,2);
        } else {
            showOrderDlg(bean,1);
        }

    }

    public void continueBuy(String gid) {
    }

    /**
     * Asks the user to confirm before cancelling. Only the positive button sends the request,
     * after closing the dialog.
     */
    public void cancelOrder(String order_sn ) {
        MaterialDialog materialDialog = new MaterialDialog.Builder(_mActivity)
                .title("提示")
                .content("确定取消订单："+order_sn)
                .positiveText("是")
                .negativeText("否")
                .onPositive((MaterialDialog dialog, DialogAction which) -> {
                    dialog.dismiss();
                    doCancelOrder(order_sn);
                })
                .onNegative((MaterialDialog dialog, DialogAction which) -> dialog.dismiss())
                .build();
        materialDialog.show();
    }

    /**
     * Does nothing when the user is not logged in. Network errors and failed responses only show a
     * toast, and the list is left as it was.
     */
    private  void doCancelOrder(String order_sn) {
        if (UserUtils.isLogin()){
            OkGoManager.cancelOrder(order_sn)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> mActivity.loading("数据加载中..."))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseBean -> {
                        mActivity.loadingComplete();
                        if (baseBean != null) {
                            Logger.e(baseBean.toString());
                            if (baseBean.isOk()) {
                                // After a successful cancel, the current tab is re-requested
                                // from page 1, which replaces the list.
                                page = 1;
                                getOrderList();
                            }else{
                                UIHelper.showToast(baseBean.getMsg());
                            }
                        }

                    }, onError -> {
                        mActivity.loadingComplete();
                        onError.printStackTrace();
                        Logger.e("onError:"+onError.getMessage());
                        UIHelper.showToast(onError.getMessage());
                    });
        }

    }

    /**
     * Layout inflated by BaseFragment. It holds the header, the four tabs, the list and the
     * back-to-top button.
     */
    @Override
    protected int initLayoutId() {
        return R.layout.fragment_order_manage;
    }

    /**
     * Finds the views, wires the tab and header clicks, then selects the starting tab before
     * building the list.
     */
    @Override
    protected void initView() {
        ((TextView) mRootView.findViewById(R.id.header_title)).setText("我的订单");
        mRootView.findViewById(R.id.header_back).setOnClickListener(v -> pop());
        tv_unpay = (TextView) mRootView.findViewById(R.id.tv_unpay);
        tv_unaccpect = (TextView) mRootView.findViewById(R.id.tv_unaccpect);
        tv_order_cancel = (TextView) mRootView.findViewById(R.id.tv_order_cancel);
        tv_order_finish = (TextView) mRootView.findViewById(R.id.tv_order_finish);
        tv_unpay.setOnClickListener(v -> tabSwitch(v));
        tv_unaccpect.setOnClickListener(v -> tabSwitch(v));
        tv_order_cancel.setOnClickListener(v -> tabSwitch(v));
        tv_order_finish.setOnClickListener(v -> tabSwitch(v));
        line_unpay = mRootView.findViewById(R.id.line_unpay);
        line_unaccpect = mRootView.findViewById(R.id.line_unaccpect);
        line_order_cancel = mRootView.findViewById(R.id.line_order_cancel);
        line_order_finish = mRootView.findViewById(R.id.line_order_finish);
        lRecyclerView = (LRecyclerView) mRootView.findViewById(R.id.l_recyclerView);
        iv_back_top = (ImageView) mRootView.findViewById(R.id.iv_back_top);
        iv_back_top.setOnClickListener(v -> backToTop());
        setTabClick();
        initListL();
    }

    /**
     * When there are no arguments, index stays 0 and the unpaid tab is selected.
     */
    @Override
    protected void initData() {
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
    }
    /**
     * A Handler created with no looper argument binds to the looper of the thread that constructs
     * the fragment. It is handed to the Alipay call, whose result (what == 1) it shows as a toast.
     */
    Handler handler = new Handler(msg -> {
        if (msg.what == 1) UIHelper.showToast((String) msg.obj);
        return true;
    });
    /**
     * Builds the payment dialog for one order. The int parameter type shadows the tab filter field
     * and means 1 for a game order and 2 for a platform-coin recharge.
     */
    private void showOrderDlg(GameOrderBean bean, final int type) {
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dlg_order_ensure1, false)
                .backgroundColor(getContext().getResources().getColor(R.color.transparent))
                .canceledOnTouchOutside(false)
                .show();
        // The window width is fixed at 300 dp converted to pixels for the screen density, and its
        // height wraps the content.
        dialog.getWindow().setLayout(DispayUtils.dip2px(getContext(), 300.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewHolder holder = new ViewHolder(dialog);

        // payflag is read when the button is pressed, not when the dialog is built, so the last
        // radio button tapped decides the method. A null Observable from payOrder means no request
        // is made.
        holder.btnPay.setOnClickListener(v -> {

            Observable<String> observable = OkGoManager.payOrder(bean.getOrder_sn(), payflag);
            if (observable != null) {
                observable.doOnSubscribe(() -> mActivity.loading())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((String json) -> {
                            mActivity.loadingComplete();
                            // The same JSON is parsed into a different shape for each method.
                            // Alipay needs pay_str and reports back through handler, WeChat needs
                            // the trade number and URL, and platform coins need only an ok state.
                            if (payflag == 1) {
                                BaseData<AliPayBean> baseBean = Convert.fromJson(json, new TypeToken<BaseData<AliPayBean>>() {
                                }.getType());
                                if (baseBean.getState().equals("ok")) {
                                    AliPayBean payBean = baseBean.getData();
                                    AliPayInstance.getInstance(getActivity()).pay(payBean.getPay_str(), handler);

                                } else {
                                    UIHelper.showToast(baseBean.getMsg());
                                }
                            } else if (payflag == 2) {
                                BaseData<WechatPayBean> baseBean = Convert.fromJson(json, new TypeToken<BaseData<WechatPayBean>>() {
                                }.getType());
                                if (baseBean.getState().equals("ok")) {
                                    WechatPayBean payBean = baseBean.getData();
                                    WeChatMethod method = WeChatMethod.getMethod();
                                    method.startPay(getActivity(), payBean.getOut_trade_no(), payBean.getWx_url());
                                } else {
                                    UIHelper.showToast(baseBean.getMsg());
                                }
                            } else if (payflag == 3) {
                                BaseData<String> baseBean = Convert.fromJson(json, new TypeToken<BaseData<String>>() {
                                }.getType());
                                if (baseBean.isOk()) {
                                    UIHelper.showToast("恭喜您充值成功!");
                                } else {
                                    UIHelper.showToast(baseBean.getMsg());
                                }
                            }
                        }, error -> {
                            mActivity.loadingComplete();
                            error.printStackTrace();
                            Logger.e("error pay order---" + error.getMessage());

                        });
            }
        });
        // Game orders show the game and goods names and the platform account. Recharges show a
        // fixed label and the username.
        holder.tvName.setText(type == 1 ? bean.getGamename() : "平台币充值");
        holder.tvAccount.setText(type == 2 ? bean.getUsername() : bean.getPlat_user());
        holder.tvOrderSn.setText(bean.getOrder_sn());
        holder.tvApyMount.setText(bean.getTotal_pay());
        holder.tvGoodName.setText(type == 1 ? bean.getGoods_name() : "平台币充值");
        // A recharge cannot be paid with platform coins, so that option is hidden when type is 2.
        holder.rbPtbpay.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        // Each dialog starts at 1, the Alipay button its layout shows checked.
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
        holder.ibtn.setOnClickListener(v -> dialog.dismiss());


    }

    /**
     * Shows the refund remark in a dialog that cannot be dismissed by back or by tapping outside.
     * Only its dismiss button closes it.
     */
    public void checkThReason(String refund_remark) {
        final Dialog dialog = DialogUtils.showCustomDlg(getContext(), R.layout.dlg_threason);
        dialog.setCancelable(false);
        TextView tv = (TextView) dialog.findViewById(R.id.tv_reason);
        tv.setText(refund_remark);
        dialog.findViewById(R.id.btn_dismiss).setOnClickListener(vw -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Holds the payment dialog's views, looked up by id inside the dialog through
     * ButterKnife.findById.
     */
    static class ViewHolder {
        TextView tvAccount, tvName, tvOrderSn, tvGoodName, tvApyMount;
        RadioGroup rgPay;
        RadioButton rbAlipay, rbWxpay, rbPtbpay;
        Button btnPay;
        ImageButton ibtn;

        ViewHolder(MaterialDialog dialog) {
            tvAccount = ButterKnife.findById(dialog, R.id.tv_account);
            tvName = ButterKnife.findById(dialog, R.id.tv_name);
            tvOrderSn = ButterKnife.findById(dialog, R.id.tv_order_sn);
            tvGoodName = ButterKnife.findById(dialog, R.id.tv_good_name);
            tvApyMount = ButterKnife.findById(dialog, R.id.tv_apy_mount);
            rbAlipay = ButterKnife.findById(dialog, R.id.rb_alipay);
            rbWxpay = ButterKnife.findById(dialog, R.id.rb_wxpay);
            rbPtbpay = ButterKnife.findById(dialog, R.id.rb_ptbpay);
            btnPay = ButterKnife.findById(dialog, R.id.btn_pay);
            ibtn = ButterKnife.findById(dialog, R.id.ibtn_close);
        }

    }
}
