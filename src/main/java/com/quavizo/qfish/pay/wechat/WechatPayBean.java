/*
 * Holds the values of one payment order as strings. prase builds a new bean from a JSONObject by
 * copying eight keys with optString, getters and setters expose each field unchanged, and toString
 * prints them all. wx_url and out_trade_no are the two values that ZqhyWXpay.Start takes as
 * arguments.
 */
package com.quavizo.qfish.pay.wechat;

import org.json.JSONObject;

/**
 * 微信支付实体bean
 */
public class WechatPayBean {

    private String body;
    private String merchantId;
    private String nonce_str;
    private String out_trade_no;
    private String sign;
    private String sub_mch_notify_url;
    private String total_fee;

    private String wx_url;

    /**
     * A null json returns a bean whose fields are all null, while a non-null json fills every
     * field, because optString returns an empty string for any missing key. A caller testing
     * whether a value arrived must therefore check for both null and empty, e.g. a json without
     * wx_url gives an empty string here, not null.
     */
    public static WechatPayBean prase(JSONObject json) {
        WechatPayBean wechatPay = new WechatPayBean();
        if (json != null) {
            wechatPay.setBody(json.optString("body"));
            wechatPay.setMerchantId(json.optString("merchantId"));
            wechatPay.setNonce_str(json.optString("nonce_str"));
            wechatPay.setOut_trade_no(json.optString("out_trade_no"));
            // total_fee is kept as the raw string from the json; nothing here parses it or checks
            // that it is a number.
            wechatPay.setTotal_fee(json.optString("total_fee"));
            wechatPay.setSign(json.optString("sign"));
            wechatPay.setSub_mch_notify_url(json.optString("sub_mch_notify_url"));
            wechatPay.setWx_url(json.optString("wx_url"));
        }
        return wechatPay;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSub_mch_notify_url() {
        return sub_mch_notify_url;
    }

    public void setSub_mch_notify_url(String sub_mch_notify_url) {
        this.sub_mch_notify_url = sub_mch_notify_url;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getWx_url() {
        return wx_url;
    }

    public void setWx_url(String wx_url) {
        this.wx_url = wx_url;
    }

    @Override
    public String toString() {
        // The output starts with WechatPay rather than the class name and includes every field,
        // sign among them, so anything logging this bean writes the whole order as text.
        return "WechatPay{" +
                "body='" + body + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", nonce_str='" + nonce_str + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", sign='" + sign + '\'' +
                ", sub_mch_notify_url='" + sub_mch_notify_url + '\'' +
                ", total_fee='" + total_fee + '\'' +
                ", wx_url='" + wx_url + '\'' +
                '}';
    }
}
