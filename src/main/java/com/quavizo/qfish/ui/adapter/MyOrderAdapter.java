/*
 * Binds each order in a RecyclerView list to a card and picks its labels and visible action
 * buttons from the order's buy type, platform type, order type and order status. ButterKnife.bind
 * in convert points the widget fields at whichever item view was bound last, so all rows share
 * those fields, while each click lambda keeps its own order bean. Cancelling, paying again, buying
 * again and showing refund remarks are passed to the OrderManagerFragment given through
 * setFragment, which must be set before those clicks happen. Downloads are queued in the OkServer
 * download manager, and account credentials appear in a dialog that is built once and reused.
 */
package com.quavizo.qfish.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.BaseRecycleViewAdapter;
import com.quavizo.qfish.baseui.adapter.ViewHolder;
import com.quavizo.qfish.data.ConstantValue;
import com.quavizo.qfish.data.GameDownLoadInfoBean;
import com.quavizo.qfish.data.order.GameOrderBean;
import com.quavizo.qfish.ui.fragment.OrderManagerFragment;
import com.quavizo.qfish.utils.AppCacheUtils;
import com.quavizo.qfish.utils.tools.CopyUtil;
import com.quavizo.qfish.utils.tools.UIHelper;
import com.quavizo.qfish.utils.utilcode.ScreenUtils;
import com.quavizo.qfish.utils.utilcode.SizeUtils;
import com.quavizo.qfish.widget.CommonDialog;

import java.util.List;

public class MyOrderAdapter extends BaseRecycleViewAdapter<GameOrderBean> {

    /**
     * Each ButterKnife.bind call in convert rewrites these fields to the current item view, so
     * after scrolling they refer to the last bound row, not to a fixed order.
     */
    @BindView(R.id.tv_order_sn)
    TextView tv_order_sn;
    @BindView(R.id.tv_good_name)
    TextView tv_good_name;
    @BindView(R.id.tv_game_name)
    TextView tv_game_name;
    @BindView(R.id.tv_order_amount)
    TextView tv_order_amount;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.tv_order_state)
    TextView tv_order_state;
    @BindView(R.id.tv_order_cancel_reason)
    TextView tv_order_cancel_reason;

    @BindView(R.id.tv_charge_again)
    TextView tv_charge_again;

    @BindView(R.id.btn_contact_kefu)
    Button btn_contact_kefu;

    @BindView(R.id.btn_cancel_order)
    Button btn_cancel_order;

    @BindView(R.id.btn_continue_pay)
    Button btn_continue_pay;

    @BindView(R.id.btn_account_password)
    Button btn_account_password;

    @BindView(R.id.btn_download_game)
    Button btn_download_game;

    @BindView(R.id.btn_continue_buy)
    Button btn_continue_buy;

    /**
     * Built on the first credentials request and then kept; tv_account and tv_password are looked
     * up from it once and refilled on every show.
     */
    private CommonDialog dialog;
    private TextView tv_account;
    private TextView tv_password;

    /**
     * Target of the order actions; it stays null until setFragment runs, and any action that calls
     * it would then throw.
     */
    OrderManagerFragment fragment;

    /**
     * A toast appears only when CopyUtil reports success; a failed copy gives no feedback.
     */
    public void copyOrderSn(String order_sn){
        if (CopyUtil.copy(mContext,order_sn)) {
            UIHelper.showToast("订单号已复制到粘贴板");
        }
    }

    /**
     * Sends the game's gu_id to the fragment for a new purchase; convert attaches this only for
     * orders with status 10.
     */
    public void chargeAgain(String guid){
        fragment.goBuyGoodAgain(guid);
    }

    @OnClick(R.id.btn_contact_kefu)
    public void kefu(){
        contactService();
    }

    private void contactService(){
        session("10000");
    }

    /**
     * Opens a chat through the mqqwpa URI scheme; if no installed app handles the intent,
     * startActivity throws, and the catch turns that into a toast.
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

    public void cancelOrder(String order_sn) {
        fragment.cancelOrder(order_sn);
    }

    /**
     * For buy type 2 this relabels the bound row as a platform-coin recharge before delegating.
     * The click listener rebinds the fields to the clicked row first, so the labels change on that
     * row.
     */
    public void continuePay(GameOrderBean bean, String buyType) {
        if ("2".equals(buyType)) {
            tv_good_name.setText("平台币充值");
            tv_charge_again.setVisibility(View.GONE);
            tv_order_type.setText("账号充值");
        }

        fragment.payOrderAgain(bean, buyType);
    }

    public void accountPassword(GameOrderBean orderBean) {
        showAccountPasswordDialog(orderBean);
    }

    /**
     * Queues the APK only for Android orders (type 1) and only when the manager has no entry under
     * the URL built here. For example, gu_id 42 is looked up as ConstantValue.gu_id_url + "42".
     */
    public void downloadGame(GameOrderBean orderBean) {

        DownloadManager downloadManager = DownloadService.getDownloadManager();
        String url = ConstantValue.gu_id_url + orderBean.getGu_id();

        if ("1".equals(orderBean.getType())) {
            if (downloadManager.getDownloadInfo(url) == null) {
                GameDownLoadInfoBean gameDownLoadInfoBean = new GameDownLoadInfoBean();
                gameDownLoadInfoBean.setGamename(orderBean.getGamename());
                gameDownLoadInfoBean.setLogo(orderBean.getGameicon());
                gameDownLoadInfoBean.setPlat_name(orderBean.getPlat_name());
                gameDownLoadInfoBean.setGu_id(orderBean.getGu_id());
                gameDownLoadInfoBean.setUrl(url);

                // The request and the task use the bean's getGu_id_url. The file name is the
                // platform name, then 版-, then the game name and .apk.
                GetRequest request = OkGo.get(gameDownLoadInfoBean.getGu_id_url());
                downloadManager.addTask(gameDownLoadInfoBean.getPlat_name() + "版-" + gameDownLoadInfoBean.getGamename() + ".apk", gameDownLoadInfoBean.getGu_id_url(), request, null);

                // Stores the bean in the app cache under the same URL used for the duplicate check
                // above.
                AppCacheUtils.getInstance(mContext.getApplicationContext()).put(url, gameDownLoadInfoBean);
                UIHelper.showToast("已加入下载队列");
            } else {
                UIHelper.showToast("该游戏已存在下载列表");
            }
        } else {
            UIHelper.showToast("非Android游戏端不能下载...");
        }
    }

    /**
     * Passes the refund remark to the fragment; convert shows the button that triggers this only
     * for yichang orders with status 5.
     */
    public void continueBuy(GameOrderBean bean) {
        fragment.checkThReason(bean.getRefund_remark());
    }

    public MyOrderAdapter(Context context, List<GameOrderBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder baseHolder, GameOrderBean orderBean) {
        // The cast requires the base adapter to create this project's ViewHolder, whose
        // setBtnLisener wires the copy button.
        ViewHolder holder = (ViewHolder) baseHolder;

        // This must run before any field access below, because it repoints every @BindView field
        // at this item's views.
        ButterKnife.bind(this, baseHolder.itemView);
        btn_cancel_order.setOnClickListener((view)->{cancelOrder(orderBean.getOrder_sn());});
        // Rebinding inside the click points the fields back at the clicked row, since other rows
        // may have been bound after this one.
        btn_continue_pay.setOnClickListener((view)->{ButterKnife.bind(this, baseHolder.itemView); continuePay(orderBean, orderBean.getBuy_type());});
        btn_continue_buy.setOnClickListener((view)->{continueBuy(orderBean);});
        btn_download_game.setOnClickListener((view)->{downloadGame(orderBean);});
        // A null order status throws here. For status 10 the link gets a listener and the buy-type
        // branch below decides whether it shows; any other status hides it.
        if (orderBean.getOrder_status().equals("10")) {
            tv_charge_again.setOnClickListener((view) -> {
                chargeAgain(orderBean.getGu_id());
            });
        } else {
            tv_charge_again.setVisibility(View.GONE);
        }
        btn_account_password.setOnClickListener((view)->{accountPassword(orderBean);});
        holder.setBtnLisener(R.id.tv_copy,(view) ->{copyOrderSn(orderBean.getOrder_sn());});
        tv_order_sn.setText(orderBean.getOrder_sn());
        tv_good_name.setText(orderBean.getGoods_name());
        tv_game_name.setText(orderBean.getGamename());
        tv_order_amount.setText(orderBean.getTotal_pay());

        // Buy type 2 is an account recharge: fixed labels replace the goods name set above, and
        // the charge-again link is hidden.
        if ("2".equals(orderBean.getBuy_type())) {
            tv_good_name.setText("平台币充值");
            tv_charge_again.setVisibility(View.GONE);
            tv_order_type.setText("账号充值");
        } else {
            // Otherwise the label reads platform-OS-purchase kind, and unknown codes leave an
            // empty part: plat name A, type 1 and buy type 0 give "A-Android-首充".
            String type = "";
            String buy_type = "";
            if ("1".equals(orderBean.getType())) {
                type = "Android";
            } else if ("2".equals(orderBean.getType())) {
                type = "IOS";
            }
            if ("0".equals(orderBean.getBuy_type())) {
                buy_type = "首充";
            } else if ("1".equals(orderBean.getBuy_type())) {
                buy_type = "续充";
            }
            // A recycled view may still be GONE from an earlier row, so status 10 sets VISIBLE
            // explicitly.
            if (orderBean.getOrder_status().equals("10")) {
                tv_charge_again.setVisibility(View.VISIBLE);
            }
            // setFlags sets the paint's flags to exactly the underline flag rather than adding it
            // to the flags already set.
            tv_charge_again.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_order_type.setText(orderBean.getPlat_name() + "-" + type + "-" + buy_type);
        }

        // 异常订单
        if ("yichang".equals(orderBean.getOrder_type())) {
            // 退货
            if (orderBean.getOrder_status().equals("5")) {
                tv_order_cancel_reason.setVisibility(View.GONE);
            }
            // 已取消
            else if (orderBean.getOrder_status().equals("2")) {
                // Cancelled orders show the order remark as the reason. For yichang orders with a
                // status other than 2 or 5, the reason view keeps whatever visibility the recycled
                // view already had.
                tv_order_cancel_reason.setText("取消原因：" + orderBean.getOrder_remark());
                tv_order_cancel_reason.setVisibility(View.VISIBLE);
            }
        } else {
            tv_order_cancel_reason.setVisibility(View.GONE);
        }

        //初始化Buttons
        this.restoreButtons();

        // Switching on a null order type throws. An unknown type leaves every button hidden and
        // keeps the state text from the view's previous order.
        switch (orderBean.getOrder_type()) {
            case "nopay": {
                btn_contact_kefu.setVisibility(View.VISIBLE);
                btn_cancel_order.setVisibility(View.VISIBLE);
                btn_continue_pay.setVisibility(View.VISIBLE);

                tv_order_state.setText("未支付");
            }
            break;
            case "wdeliver": {       //等待发货
                btn_contact_kefu.setVisibility(View.VISIBLE);
                btn_download_game.setVisibility(View.VISIBLE);

                tv_order_state.setText("等待发货");
            }
            break;
            case "finish": {        //已完成
                // Finished orders show the credentials and download buttons, except buy type 2
                // recharges, which show none.
                if (!"2".equals(orderBean.getBuy_type())) {
                    btn_account_password.setVisibility(View.VISIBLE);
                    btn_download_game.setVisibility(View.VISIBLE);
                }
                tv_order_state.setText("已完成");
            }
            break;
            case "yichang": {       //异常订单
                // Status 5 turns btn_continue_buy into the return-reason button, whose click
                // reaches continueBuy; status 2 keeps it hidden.
                if (orderBean.getOrder_status().equals("5")) {
                    //退货
                    btn_continue_buy.setText("退货原因");
                    tv_order_state.setText("已退货");
                    btn_continue_buy.setVisibility(View.VISIBLE);
                } else if (orderBean.getOrder_status().equals("2")) {
                    //已取消
                    tv_order_state.setText("已取消");
                    btn_continue_buy.setVisibility(View.GONE);
                }
            }
            break;
        }
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_layout_order;
    }

    /**
     * Hides every action button so that each case in convert only has to show its own; otherwise a
     * recycled view would keep buttons from its previous order.
     */
    private void restoreButtons(){
        btn_contact_kefu.setVisibility(View.GONE);
        btn_cancel_order.setVisibility(View.GONE);
        btn_continue_pay.setVisibility(View.GONE);
        btn_account_password.setVisibility(View.GONE);
        btn_download_game.setVisibility(View.GONE);
        btn_continue_buy.setVisibility(View.GONE);
    }

    private void showAccountPasswordDialog(GameOrderBean orderBean) {
        if (dialog == null) {
            // Sized to the screen width minus 20dp and centred; this branch runs only once, and
            // later calls only refill and show the dialog.
            dialog = new CommonDialog(mContext, LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_account, null), ScreenUtils.getScreenWidth(mContext) - SizeUtils.dp2px(mContext,20), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

            tv_account = ButterKnife.findById(dialog, R.id.tv_account);
            tv_password = ButterKnife.findById(dialog, R.id.tv_password);
            // The copy buttons read the text views at click time, so they copy whatever order was
            // shown last.
            ButterKnife.findById(dialog, R.id.btn_copy_account).setOnClickListener((view) -> {
                if (CopyUtil.copy(mContext, tv_account.getText().toString())) {
                    UIHelper.showToast("已复制账号");
                }
            });
            ButterKnife.findById(dialog, R.id.btn_copy_password).setOnClickListener((view) -> {
                if (CopyUtil.copy(mContext, tv_password.getText().toString())) {
                    UIHelper.showToast("已复制密码");
                }
            });
            ButterKnife.findById(dialog, R.id.btn_confirm).setOnClickListener((view) -> {
                if (dialog != null & dialog.isShowing()) dialog.dismiss();
            });
        }
        // An empty or null user name or password is shown as 未知.
        tv_account.setText(TextUtils.isEmpty(orderBean.getPlat_user()) ? "未知" : orderBean.getPlat_user());
        tv_password.setText(TextUtils.isEmpty(orderBean.getPlat_pwd()) ? "未知" : orderBean.getPlat_pwd());
        dialog.show();
    }

    /**
     * The adapter keeps this reference and never clears it; it must be set before any action
     * button is clicked.
     */
    public void setFragment(OrderManagerFragment fragment) {
        this.fragment = fragment;
    }
}
