/*
 * Describes one package entry of a game as eighteen text fields, each with a plain getter and
 * setter and no parsing or validation. Even the fee in c_fee is stored as a String, so callers
 * convert values themselves and must cope with null or non-numeric text. GameInfoBean keeps a list
 * of these per game.
 */
package com.quavizo.qfish.data.gameinfo;

public class GameUrlBean {
    /**
     * Integer.parseInt("9.9") throws NumberFormatException, so a fractional fee needs
     * Double.parseDouble or BigDecimal, and both of those throw when the field is null.
     */
    private String c_fee;//游戏价格
    private String gameid;
    private String gh_rd;
    private String gu_id;
    private String gu_size;
    private String indexshow;
    /**
     * indexshow and invalid are free text, not booleans, so any test against them compares strings
     * with equals, not with ==.
     */
    private String invalid;
    private String iszq;
    private String logo;
    private String m_rate;
    private String plat_id;
    private String plat_name;
    private String rd;
    private String sort;
    private String t;
    private String type;
    /**
     * Kept as raw text with no format fixed here; comparing two entries by it needs parsing first,
     * since string order matches time order only for fixed-width layouts.
     */
    private String update_time;
    /**
     * Stored as given; nothing here checks that it is non-null or a well-formed URL.
     */
    private String url;

    public String getC_fee() {
        return c_fee;
    }

    public void setC_fee(String c_fee) {
        this.c_fee = c_fee;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getM_rate() {
        return m_rate;
    }

    public void setM_rate(String m_rate) {
        this.m_rate = m_rate;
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

    public String getRd() {
        return rd;
    }

    public void setRd(String rd) {
        this.rd = rd;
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

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and string concatenation turns a null field into
        // the text null, so an unset gameid prints as gameid='null', the same as the literal
        // string "null".
        return "GameUrlBean{" +
                "c_fee='" + c_fee + '\'' +
                ", gameid='" + gameid + '\'' +
                ", gh_rd='" + gh_rd + '\'' +
                ", gu_id='" + gu_id + '\'' +
                ", gu_size='" + gu_size + '\'' +
                ", indexshow='" + indexshow + '\'' +
                ", invalid='" + invalid + '\'' +
                ", iszq='" + iszq + '\'' +
                ", logo='" + logo + '\'' +
                ", m_rate='" + m_rate + '\'' +
                ", plat_id='" + plat_id + '\'' +
                ", plat_name='" + plat_name + '\'' +
                ", rd='" + rd + '\'' +
                ", sort='" + sort + '\'' +
                ", t='" + t + '\'' +
                ", type='" + type + '\'' +
                ", update_time='" + update_time + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
