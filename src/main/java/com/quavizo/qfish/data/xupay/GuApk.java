/*
 * Holds the attributes of one GuApk entry as strings, each with a plain getter and setter, and a
 * toString that labels the entry by gamename and plat_name only. Instances are grouped in the
 * gu_list of XupayData. Nothing here validates, converts or links the values; equals and hashCode
 * are not overridden, so two instances with identical values are still different objects in a set
 * or as map keys.
 */
package com.quavizo.qfish.data.xupay;

public class GuApk {

    /**
     * Every field is a String, including those named like fees, rates, discounts, sizes and times,
     * so a caller must parse any number itself and handle null or non-numeric text.
     */
    private String c_fee;
    private String external_cid;
    private String gameid;
    private String gamename;
    private String gh_rd;
    private String gu_id;
    private String gu_size;
    private String indexshow;
    private String invalid;
    private String iszq;
    private String limit_f_discount;
    private String limit_n_discount;
    private String m_rate;
    private String min_f_discount;
    private String min_n_discount;
    private String plat_id;
    private String plat_name;
    private String platgameid;
    private String rd;
    private String sc;
    private String sc_invalid;
    private String sort;
    private String t;
    private String type;
    private String update_time;
    private String url;
    private String gh_sc;

    /**
     * These accessors copy the reference with no checks, so a setter accepts null or an empty
     * string and the matching getter returns it unchanged.
     */
    public String getC_fee() {
        return c_fee;
    }

    public void setC_fee(String c_fee) {
        this.c_fee = c_fee;
    }

    public String getExternal_cid() {
        return external_cid;
    }

    public void setExternal_cid(String external_cid) {
        this.external_cid = external_cid;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getGh_rd() {
        return gh_rd;
    }

    public void setGh_rd(String gh_rd) {
        this.gh_rd = gh_rd;
    }

    public String getGu_id() {
        return gu_id;
    }

    public void setGu_id(String gu_id) {
        this.gu_id = gu_id;
    }

    public String getGu_size() {
        return gu_size;
    }

    public void setGu_size(String gu_size) {
        this.gu_size = gu_size;
    }

    public String getIndexshow() {
        return indexshow;
    }

    public void setIndexshow(String indexshow) {
        this.indexshow = indexshow;
    }

    public String getInvalid() {
        return invalid;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public String getIszq() {
        return iszq;
    }

    public void setIszq(String iszq) {
        this.iszq = iszq;
    }

    public String getLimit_f_discount() {
        return limit_f_discount;
    }

    public void setLimit_f_discount(String limit_f_discount) {
        this.limit_f_discount = limit_f_discount;
    }

    public String getLimit_n_discount() {
        return limit_n_discount;
    }

    public void setLimit_n_discount(String limit_n_discount) {
        this.limit_n_discount = limit_n_discount;
    }

    public String getM_rate() {
        return m_rate;
    }

    public void setM_rate(String m_rate) {
        this.m_rate = m_rate;
    }

    public String getMin_f_discount() {
        return min_f_discount;
    }

    public void setMin_f_discount(String min_f_discount) {
        this.min_f_discount = min_f_discount;
    }

    public String getMin_n_discount() {
        return min_n_discount;
    }

    public void setMin_n_discount(String min_n_discount) {
        this.min_n_discount = min_n_discount;
    }

    public String getPlat_id() {
        return plat_id;
    }

    public void setPlat_id(String plat_id) {
        this.plat_id = plat_id;
    }

    public String getPlat_name() {
        return plat_name;
    }

    public void setPlat_name(String plat_name) {
        this.plat_name = plat_name;
    }

    public String getPlatgameid() {
        return platgameid;
    }

    public void setPlatgameid(String platgameid) {
        this.platgameid = platgameid;
    }

    public String getSc_invalid() {
        return sc_invalid;
    }

    public void setSc_invalid(String sc_invalid) {
        this.sc_invalid = sc_invalid;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGh_sc() {
        return gh_sc;
    }

    public void setGh_sc(String gh_sc) {
        this.gh_sc = gh_sc;
    }

    /**
     * sc and rd are declared among the other fields but their accessors come last; declaration and
     * method order have no effect on behaviour.
     */
    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public String getRd() {
        return rd;
    }

    public void setRd(String rd) {
        this.rd = rd;
    }

    @Override
    public String toString() {
        // Joins gamename and plat_name with an underscore, e.g. gamename Fish and plat_name
        // Android give Fish_Android, and an unset plat_name gives Fish_null. No other field takes
        // part, so two entries for the same game and platform print identically even if their
        // gu_id or other values differ.
        return gamename + "_" + plat_name;
    }
}
