/*
 * Describes one goods listing for a game as twenty-five text fields covering who added and last
 * changed it, when it was listed, updated and expires, its several prices and discounts, its sale,
 * total and view counts, and its shelf and recommendation flags. Every getter and setter passes
 * the String straight through with no parsing, range check or link between related fields. Nothing
 * keeps price below org_price or sold_count within total_count. DuanInfo and GameInfoBean each
 * hold a list of these.
 */
package com.quavizo.qfish.data.gameinfo;

public class GoodsBean {
    private String add_admin_id;
    private String add_time;//上架时间
    private String deal_time_take;//交易时间
    private String discount;//折扣价格
    /**
     * The time fields are unparsed text with no format fixed here; comparing them as strings gives
     * time order only when every value uses the same fixed-width layout.
     */
    private String expiry_time;//到期时间
    private String gameid;//游戏id
    private String gh_discount;//游戏折扣
    private String gh_price;//游戏原价
    private String gid;
    private String goods_name;//交易类型名称
    private String goods_sn;//交易编号
    private String gu_id;
    /**
     * Text ordering does not match numeric ordering here: sorted as strings, "10" comes before
     * "2".
     */
    private String index_sort;//排序
    /**
     * A flag kept as text, so checking it means comparing strings; Boolean.parseBoolean returns
     * false for anything other than "true" in any case, so a value such as "1" would read as
     * false.
     */
    private String is_on;//是否上架
    private String is_recommend;//是否推荐
    private String last_admin_id;
    private String last_update_time;//修改时间
    private String org_price;//原价
    private String plat_id;//平台id
    /**
     * Text, like every price field here; compared as strings, "100" sorts before "99", so prices
     * must be parsed before any arithmetic or ordering.
     */
    private String price;//交易价格
    /**
     * Counts stay as text; Integer.parseInt throws NumberFormatException on null or non-digit
     * input, so a difference such as total_count minus sold_count, for example 10 minus 3 giving
     * 7, needs both values parsed and guarded first.
     */
    private String sold_count;//交易次数
    private String t;
    private String total_count;//交易总次数
    private String type;//详细类型
    private String view_count;//浏览次数
    public String getAdd_admin_id() {
        return add_admin_id;
    }

    public void setAdd_admin_id(String add_admin_id) {
        this.add_admin_id = add_admin_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getDeal_time_take() {
        return deal_time_take;
    }

    public void setDeal_time_take(String deal_time_take) {
        this.deal_time_take = deal_time_take;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getExpiry_time() {
        return expiry_time;
    }

    public void setExpiry_time(String expiry_time) {
        this.expiry_time = expiry_time;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGh_discount() {
        return gh_discount;
    }

    public void setGh_discount(String gh_discount) {
        this.gh_discount = gh_discount;
    }

    public String getGh_price() {
        return gh_price;
    }

    public void setGh_price(String gh_price) {
        this.gh_price = gh_price;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getGu_id() {
        return gu_id;
    }

    public void setGu_id(String gu_id) {
        this.gu_id = gu_id;
    }

    public String getIndex_sort() {
        return index_sort;
    }

    public void setIndex_sort(String index_sort) {
        this.index_sort = index_sort;
    }

    public String getIs_on() {
        return is_on;
    }

    public void setIs_on(String is_on) {
        this.is_on = is_on;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getLast_admin_id() {
        return last_admin_id;
    }

    public void setLast_admin_id(String last_admin_id) {
        this.last_admin_id = last_admin_id;
    }

    public String getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(String last_update_time) {
        this.last_update_time = last_update_time;
    }

    public String getOrg_price() {
        return org_price;
    }

    public void setOrg_price(String org_price) {
        this.org_price = org_price;
    }

    public String getPlat_id() {
        return plat_id;
    }

    public void setPlat_id(String plat_id) {
        this.plat_id = plat_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSold_count() {
        return sold_count;
    }

    public void setSold_count(String sold_count) {
        this.sold_count = sold_count;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    @Override
    public String toString() {
        // Quotes every field and shows an unset one as 'null', as in GameUrlBean; with twenty-five
        // fields the text is long, and DuanInfo.toString embeds it once per goods entry.
        return "GoodsBean{" +
                "add_admin_id='" + add_admin_id + '\'' +
                ", add_time='" + add_time + '\'' +
                ", deal_time_take='" + deal_time_take + '\'' +
                ", discount='" + discount + '\'' +
                ", expiry_time='" + expiry_time + '\'' +
                ", gameid='" + gameid + '\'' +
                ", gh_discount='" + gh_discount + '\'' +
                ", gh_price='" + gh_price + '\'' +
                ", gid='" + gid + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_sn='" + goods_sn + '\'' +
                ", gu_id='" + gu_id + '\'' +
                ", index_sort='" + index_sort + '\'' +
                ", is_on='" + is_on + '\'' +
                ", is_recommend='" + is_recommend + '\'' +
                ", last_admin_id='" + last_admin_id + '\'' +
                ", last_update_time='" + last_update_time + '\'' +
                ", org_price='" + org_price + '\'' +
                ", plat_id='" + plat_id + '\'' +
                ", price='" + price + '\'' +
                ", sold_count='" + sold_count + '\'' +
                ", t='" + t + '\'' +
                ", total_count='" + total_count + '\'' +
                ", type='" + type + '\'' +
                ", view_count='" + view_count + '\'' +
                '}';
    }
}
