package com.quavizo.qfish.pay.wechat;

import android.app.Activity;
import android.content.ActivityNotFoundException;

import com.quavizo.qfish.utils.tools.UIHelper;

/**
 * 微信支付: hands the order to the payment app through ZqhyWXpay. The result comes back through
 * AppReciverZq.
 */
public class WeChatMethod {

    private static WeChatMethod method = new WeChatMethod();

    public static WeChatMethod getMethod() {
        return method;
    }

    /**
     * @param out_trade_no 订单号
     * @param wx_url       微信支付的URL
     */
    public void startPay(Activity activity, String out_trade_no, String wx_url) {
        try {
            ZqhyWXpay.getWxpay(activity).Start(out_trade_no, wx_url);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            UIHelper.showToast("未安装微信支付插件,无法支付.");
        }
    }
}
