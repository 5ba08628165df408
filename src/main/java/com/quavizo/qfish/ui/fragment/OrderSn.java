package com.quavizo.qfish.ui.fragment;

/**
 * Data of the create_order reply: the number of the new order.
 */
public class OrderSn {

    private String order_sn;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
