/*
 * Shows one game order as a list row and handles its buttons. setDatas fills the text fields from
 * the order and picks labels from its buy type and platform type. It then hides all buttons with
 * restoreButtons and shows only those allowed for the order's state. Button handlers use the
 * orderBean stored by the last setDatas call and pass work to the owning OrderManagerFragment,
 * which init() reads from the item view's tag. The account/password dialog is built once per
 * holder and refreshed with the current order each time it opens.
 */
package com.quavizo.qfish.ui.holder;

import android.graphics.Paint;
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
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.quavizo.qfish.R;
import com.quavizo.qfish.data.ConstantValue;
import com.quavizo.qfish.data.GameDownLoadInfoBean;
import com.quavizo.qfish.data.order.GameOrderBean;
import com.quavizo.qfish.ui.fragment.KefuFragment;
import com.quavizo.qfish.ui.fragment.OrderManagerFragment;
import com.quavizo.qfish.utils.AppCacheUtils;
import com.quavizo.qfish.utils.tools.CopyUtil;
import com.quavizo.qfish.utils.tools.UIHelper;
import com.quavizo.qfish.utils.utilcode.ScreenUtils;
import com.quavizo.qfish.utils.utilcode.SizeUtils;
import com.quavizo.qfish.widget.CommonDialog;

import java.util.List;

/**
 * 订单整体
 */

public class OrderListHolder extends BaseHolder<GameOrderBean> {


    @BindView(R.id.tv_order_state)
    TextView tv_order_state;
    @BindView(R.id.btn_contact_kefu)
    Button btn_contact_kefu;
    @BindView(R.id.btn_cancel_order)
    Button btn_cancel_order;
    @BindView(R.id.tv_order_sn)
    TextView tv_order_sn;
    @BindView(R.id.tv_good_name)
    TextView tv_good_name;
    @BindView(R.id.tv_game_name)
    TextView tv_game_name;
    @BindView(R.id.tv_order_amount)
    TextView tv_order_amount;
    @BindView(R.id.tv_charge_again)
    TextView tv_charge_again;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.btn_continue_buy)
    Button btn_continue_buy;
    @BindView(R.id.btn_continue_pay)
    Button btn_continue_pay;
    @BindView(R.id.btn_account_password)
    Button btn_account_password;
    @BindView(R.id.btn_download_game)
    Button btn_download_game;
    @BindView(R.id.tv_order_cancel_reason)
    TextView tv_order_cancel_reason;

    OrderManagerFragment fragment;

    GameOrderBean orderBean;

    public OrderListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        // BaseHolder's constructor calls init(), so the tag must already be on the item view when
        // the holder is built. Without it fragment stays null, and kefu() and cancelOrder()
        // dereference it.
        fragment = (OrderManagerFragment) mView.getTag(R.id.tag_first);
    }

    @Override
    public void setDatas(List<GameOrderBean> datas, int position) {
        super.setDatas(datas, position);
        // Holders are reused across rows, so every text, visibility and the stored order are
        // rewritten here.
        orderBean = datas.get(position);
        tv_order_sn.setText(orderBean.getOrder_sn());
        tv_good_name.setText(orderBean.getGoods_name());
        tv_game_name.setText(orderBean.getGamename());
        tv_order_amount.setText(orderBean.getTotal_pay());

        // Buy type "2" is a platform-currency recharge: the product name is replaced, the
        // recharge-again link is hidden and a fixed type label is shown. Other orders get the
        // label "platform-OS-kind", for example platform X, type "1" and buy type "0" give
        // "X-Android-首充". Codes not listed leave that part empty, as in "X--".
        if ("2".equals(orderBean.getBuy_type())){
            tv_good_name.setText("平台币充值");
            tv_charge_again.setVisibility(View.GONE);
            tv_order_type.setText("账号充值");
        } else {
            String type = "";
            if ("1".equals(orderBean.getType())) {
                type = "Android";
            } else if ("2".equals(orderBean.getType())) {
                type = "IOS";
            }

            String buy_type = "";
            if ("0".equals(orderBean.getBuy_type())) {
                buy_type = "首充";
            } else if ("1".equals(orderBean.getBuy_type())) {
                buy_type = "续充";
            }

            tv_charge_again.setVisibility(View.VISIBLE);
            // setFlags replaces all of the paint's flags with only the underline flag, so any
            // other flags it had are dropped.
            tv_charge_again.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_order_type.setText(orderBean.getPlat_name() + "-" + type + "-" + buy_type);
        }
        // The cancel reason is shown only for cancelled orders and hidden otherwise, because a
        // recycled row may still show one.
        if("canceled".equals(orderBean.getOrder_type())){
            tv_order_cancel_reason.setText("取消原因："+orderBean.getOrder_remark());
            tv_order_cancel_reason.setVisibility(View.VISIBLE);
        }else{
            tv_order_cancel_reason.setVisibility(View.GONE);
        }

        // Hiding every button first lets each case list only the buttons to show; without this, a
        // recycled row would keep the buttons of its previous order.
        restoreButtons();
        // A null order type throws NullPointerException here. An unlisted type shows no buttons
        // and leaves the state text as it was.
        switch (orderBean.getOrder_type()) {
            case "nopay":
//                未支付
                btn_contact_kefu.setVisibility(View.VISIBLE);
                btn_cancel_order.setVisibility(View.VISIBLE);
                btn_continue_pay.setVisibility(View.VISIBLE);

                tv_order_state.setText("未支付");
                break;
            case "wdeliver":
//                等待发货
                btn_contact_kefu.setVisibility(View.VISIBLE);
                btn_download_game.setVisibility(View.VISIBLE);

                tv_order_state.setText("等待发货");
                break;
            case "canceled":
//                已取消
                btn_continue_buy.setVisibility(View.VISIBLE);

                tv_order_state.setText("已取消");

                break;
            case "finish":
//                完成
                if(!"2".equals(orderBean.getBuy_type())){
                    btn_account_password.setVisibility(View.VISIBLE);
                    btn_download_game.setVisibility(View.VISIBLE);
                }

                tv_order_state.setText("已完成");
                break;
            default:
//                未知
                break;
        }

    }


    @OnClick(R.id.tv_order_sn)
    public void copyOrderSn() {
        // The toast appears only when CopyUtil reports that the copy succeeded.
        if (CopyUtil.copy(mContext, tv_order_sn.getText().toString())) {
            UIHelper.showToast("订单号已复制到粘贴板");
        }
    }


    @OnClick(R.id.btn_contact_kefu)
    public void kefu() {
        fragment.start(new KefuFragment());
    }

    @OnClick(R.id.btn_cancel_order)
    public void cancelOrder() {
        fragment.cancelOrder(orderBean.getOrder_sn());
    }

    @OnClick(R.id.btn_continue_pay)
    public void continuePay() {
        // For buy type "2" this reapplies the same labels setDatas already set; for any other buy
        // type it does nothing.
        if ("2".equals(orderBean.getBuy_type())) {
            //平台币充值
            tv_good_name.setText("平台币充值");
            tv_charge_again.setVisibility(View.GONE);
            tv_order_type.setText("账号充值");
        }
    }

    @OnClick(R.id.btn_account_password)
    public void accountPassword() {
        showAccountPasswordDialog();
    }

    @OnClick(R.id.btn_download_game)
    public void downloadGame() {
        DownloadManager downloadManager = DownloadService.getDownloadManager();

        // The duplicate check and the cache entry both use this url as their key, while the task
        // is added and requested with getGu_id_url().
        String url = ConstantValue.DOWNLOAD_SCHEME + "://m.game-portal.example/index.php/index/download/id/" + orderBean.getGu_id();
        // Only orders of type "1" (Android) can download; type "2" and any other value only get a
        // toast.
        if (!"1".equals(orderBean.getType())) {
            UIHelper.showToast("非Android游戏端不能下载...");
        }else {
            DownloadInfo downloadInfo = downloadManager.getDownloadInfo(url);
            if (downloadInfo != null) {
                UIHelper.showToast("该游戏已存在下载列表");
            }else{
                GameDownLoadInfoBean gameDownLoadInfoBean = new GameDownLoadInfoBean();
                gameDownLoadInfoBean.setGamename(orderBean.getGamename());
                gameDownLoadInfoBean.setLogo(orderBean.getGameicon());
                gameDownLoadInfoBean.setPlat_name(orderBean.getPlat_name());
                gameDownLoadInfoBean.setGu_id(orderBean.getGu_id());
                gameDownLoadInfoBean.setUrl(url);

                GetRequest getRequest = OkGo.get(gameDownLoadInfoBean.getGu_id_url());
                // The file is named "<platform>版-<game>.apk". The listener passed is null, so no
                // progress callbacks are attached here.
                downloadManager.addTask(gameDownLoadInfoBean.getPlat_name() + "版-" + gameDownLoadInfoBean.getGamename() + ".apk", gameDownLoadInfoBean.getGu_id_url(), getRequest, null);
                // Caches the game info under the same url that the duplicate check looks up.
                AppCacheUtils.getInstance(mContext.getApplicationContext()).put(url, gameDownLoadInfoBean);
                UIHelper.showToast("已加入下载队列");
            }
        }

    }

    private void restoreButtons() {
        btn_contact_kefu.setVisibility(View.GONE);
        btn_cancel_order.setVisibility(View.GONE);
        btn_continue_pay.setVisibility(View.GONE);
        btn_account_password.setVisibility(View.GONE);
        btn_download_game.setVisibility(View.GONE);
        btn_continue_buy.setVisibility(View.GONE);
    }


    private CommonDialog dialog;
    private TextView tv_account;
    private TextView tv_password;

    private void showAccountPasswordDialog() {
        // The dialog is built on first open and reused afterwards, so later opens only refresh the
        // two text views.
        if (dialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_account, null);
            // The dialog is the screen width minus 20 dp wide, wraps its content in height and is
            // centred.
            dialog = new CommonDialog(mContext, view, ScreenUtils.getScreenWidth(mContext) - SizeUtils.dp2px(mContext, 20), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

            // These views are looked up inside the dialog's inflated layout, not in the row.
            tv_account = ButterKnife.findById(dialog, R.id.tv_account);
            tv_password = ButterKnife.findById(dialog, R.id.tv_password);

//            copy
            View btn_copy_account = ButterKnife.findById(dialog, R.id.btn_copy_account);
            btn_copy_account.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CopyUtil.copy(mContext, tv_account.getText().toString())) {
                        UIHelper.showToast("已复制账号");
                    }
                }
            });

            View btn_copy_password = ButterKnife.findById(dialog, R.id.btn_copy_password);
            btn_copy_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CopyUtil.copy(mContext, tv_password.getText().toString())) {
                        UIHelper.showToast("已复制密码");
                    }
                }
            });

            View btn_confirm = ButterKnife.findById(dialog, R.id.btn_confirm);
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null & dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }

        // A null or empty account or password is shown as "未知".
        tv_account.setText(TextUtils.isEmpty(orderBean.getPlat_user())?"未知":orderBean.getPlat_user());
        tv_password.setText(TextUtils.isEmpty(orderBean.getPlat_pwd())?"未知":orderBean.getPlat_pwd());

        dialog.show();
    }
}
