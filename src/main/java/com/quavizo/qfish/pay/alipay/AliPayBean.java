/*
 * Holds an order number and a payment string, filled from a JSONObject by prase.
 */
package com.quavizo.qfish.pay.alipay;

import org.json.JSONObject;

/**
 * 支付宝相关实体
 */
public class AliPayBean {

    private String out_trade_no;
    private String pay_str;

    /**
     * A null json gives a bean with both fields null; otherwise optString yields an empty string
     * for a missing key, so callers must check both cases.
     */
    public static AliPayBean prase(JSONObject json) {
        AliPayBean aliPay = new AliPayBean();
        if (json != null) {
            aliPay.setOut_trade_no(json.optString("out_trade_no"));
            aliPay.setPay_str(json.optString("pay_str"));
        }
        return aliPay;
    }


    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getPay_str() {
        return pay_str;
    }

    public void setPay_str(String pay_str) {
        this.pay_str = pay_str;
    }
}
