/*
 * Game record that LiteOrm stores in the download table, keyed by gameid, with all 21 of its
 * fields held as Strings. Apart from the annotations it is a plain bean: each field has an
 * unchecked getter and setter, and toString lists every field in declaration order. It carries
 * more fields than GameDownLoadInfoBean, among them discount, gameicon, genre_name, gh_rd,
 * indexshow, iszq, nickname and t. It shares names such as gu_id, plat_id and url, but has no logo
 * or plat_name.
 */
package com.quavizo.qfish.data;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("download")
public class GameDuanBean{

    private String c_fee;
    private String discount;
    private String gameicon;
    /**
     * BY_MYSELF means LiteOrm uses the gameid already in the object instead of generating a key.
     * gameid must therefore be set before saving, and beans with equal gameid identify the same
     * row.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String gameid;
    private String gamename;
    private String genre_name;
    private String gh_rd;
    /**
     * Kept as a String here, while GameBean holds gu_id as an int, so copying between the two
     * needs a conversion.
     */
    private String gu_id;
    private String gu_size;
    private String indexshow;
    private String invalid;
    private String iszq;
    private String m_rate;
    private String nickname;
    private String plat_id;
    private String rd;
    private String sort;
    private String t;
    private String type;
    private String update_time;
    private String url;

    public String getC_fee() {
        return c_fee;
    }

    public void setC_fee(String c_fee) {
        this.c_fee = c_fee;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public String getGameid() {
        return gameid;
    }

    /**
     * Changing gameid on a stored bean changes which row it refers to in later saves or deletes.
     */
    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getGenre_name() {
        return genre_name;
    }

    public void setGenre_name(String genre_name) {
        this.genre_name = genre_name;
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

    public String getM_rate() {
        return m_rate;
    }

    public void setM_rate(String m_rate) {
        this.m_rate = m_rate;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPlat_id() {
        return plat_id;
    }

    public void setPlat_id(String plat_id) {
        this.plat_id = plat_id;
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

    /**
     * Prints each of the 21 fields in single quotes, null ones as 'null', in the order they are
     * declared.
     */
    @Override
    public String toString() {
        return "GameDuanBean{" +
                "c_fee='" + c_fee + '\'' +
                ", discount='" + discount + '\'' +
                ", gameicon='" + gameicon + '\'' +
                ", gameid='" + gameid + '\'' +
                ", gamename='" + gamename + '\'' +
                ", genre_name='" + genre_name + '\'' +
                ", gh_rd='" + gh_rd + '\'' +
                ", gu_id='" + gu_id + '\'' +
                ", gu_size='" + gu_size + '\'' +
                ", indexshow='" + indexshow + '\'' +
                ", invalid='" + invalid + '\'' +
                ", iszq='" + iszq + '\'' +
                ", m_rate='" + m_rate + '\'' +
                ", nickname='" + nickname + '\'' +
                ", plat_id='" + plat_id + '\'' +
                ", rd='" + rd + '\'' +
                ", sort='" + sort + '\'' +
                ", t='" + t + '\'' +
                ", type='" + type + '\'' +
                ", update_time='" + update_time + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

}
