/*
 * Carries one order as parsed from the reply. Every field except order_type has only a getter, so
 * after parsing the only value that can change is the tab label the order list assigns.
 */
package com.quavizo.qfish.data.order;

/**
 * One order of the my_order reply. Every value is text. order_type is not sent by the server: the
 * order list sets it to the tab the order was fetched for.
 */
public class GameOrderBean {

    private String order_sn;
    private String total_pay;
    private String plat_name;
    private String pay_status;
    private String gu_id;
    private String type;
    private String gamename;
    private String gameicon;
    private String refund_remark;
    private String buy_type;
    private String order_status;
    private String goods_name;
    /**
     * Null after parsing and stays null until setOrder_type is called, because this value never
     * comes from the server.
     */
    private String order_type;
    private String order_remark;
    private String plat_user;
    private String plat_pwd;
    private String username;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getTotal_pay() {
        return total_pay;
    }

    public String getPlat_name() {
        return plat_name;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getGu_id() {
        return gu_id;
    }

    public String getType() {
        return type;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getRefund_remark() {
        return refund_remark;
    }

    public String getBuy_type() {
        return buy_type;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getOrder_type() {
        return order_type;
    }

    /**
     * The one setter. Call it after parsing and before the row is bound, or the row reads a null
     * type.
     */
    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_remark() {
        return order_remark;
    }

    public String getPlat_user() {
        return plat_user;
    }

    public String getPlat_pwd() {
        return plat_pwd;
    }

    public String getUsername() {
        return username;
    }
}
