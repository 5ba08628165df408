/*
 * Starts a payment screen in the separate app named by pakeageName, passing order number, URL,
 * caller package and screen orientation as extras, and later forwards a result intent to an
 * activity inside the calling app. getWxpay must be called first to bind an Activity, since both
 * methods use it.
 */
package com.quavizo.qfish.pay.wechat;

import android.app.Activity;
import android.content.Intent;

public class ZqhyWXpay {
    private static ZqhyWXpay mWXpay;
    private Activity mContext;

    public static final String pakeageName = "com.quavizo.safepay";

    private ZqhyWXpay(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * Each call builds a fresh instance bound to the given Activity and stores it in mWXpay,
     * replacing any earlier one.
     */
    public static ZqhyWXpay getWxpay(Activity mContext) {
        mWXpay = new ZqhyWXpay(mContext);
        return mWXpay;
    }

    /**
     * @param out_trade_no 订单号
     * @param wx_url       微信支付的URL
     */
    public void Start(String out_trade_no, String wx_url) {
        Intent payIntent = new Intent();
        payIntent.setClassName(pakeageName, "com.quavizo.safepay.wechatpay.PayActivity");
        payIntent.putExtra("package", mContext.getPackageName());//包名
        payIntent.putExtra("wx_url", wx_url);
        payIntent.putExtra("out_trade_no", out_trade_no);
        payIntent.putExtra("orientation", mContext.getResources().getConfiguration().orientation);
        // startActivity throws ActivityNotFoundException when the app named by pakeageName, or its
        // PayActivity, is not installed.
        mContext.startActivity(payIntent);
    }

    public void handlerMsg(Intent intent) {
        String out_trade_no = intent.getStringExtra("out_trade_no");
        String return_code = intent.getStringExtra("return_code");
        String return_msg = intent.getStringExtra("return_msg");
        Intent mIntent = new Intent();
        // The target name is the caller's own package plus a fixed suffix, so the calling app must
        // declare an activity with exactly that name; handlerMsg copies the same three extras that
        // AppReciverZq reads.
        String activity = mContext.getPackageName() + ".wxpay.paytendWXEntryActivity";
        mIntent.setClassName(mContext, activity);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("out_trade_no", out_trade_no);
        mIntent.putExtra("return_code", return_code);
        mIntent.putExtra("return_msg", return_msg);
        mContext.startActivity(mIntent);
    }
}
