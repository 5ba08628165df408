/*
 * Serializable record of one game download entry, with every field kept as a String behind a
 * getter and setter. Besides the plain accessors, it builds the download link: getGu_id_url
 * appends gu_id to the prefix in ConstantValue.gu_id_url. That prefix takes its scheme from the
 * qfish.download.scheme system property, or https when the property is absent. The fixed
 * serialVersionUID ties the serialized form to this class.
 */
package com.quavizo.qfish.data;

import java.io.Serializable;

public class GameDownLoadInfoBean implements Serializable {
    /**
     * Kept fixed so that instances serialized earlier still read back after compatible field
     * changes; changing it makes those streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 2072893447591548402L;

    /**
     * Numeric-looking values such as c_fee, gu_size and m_rate are held as text, without
     * conversion.
     */
    private String c_fee;
    private String gameid;
    private String gu_id;
    private String gu_size;
    private String invalid;
    private String logo;
    private String m_rate;
    private String plat_id;
    private String plat_name;
    private String rd;
    private String sort;
    private String type;
    private String update_time;
    private String url;
    private String gamename;

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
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

    public String getInvalid() {
        return invalid;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public String getC_fee() {
        return c_fee;
    }

    public void setC_fee(String c_fee) {
        this.c_fee = c_fee;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getM_rate() {
        return m_rate;
    }

    public void setM_rate(String m_rate) {
        this.m_rate = m_rate;
    }

    /**
     * Plain string concatenation: a gu_id of 42 yields the prefix followed by 42, and an unset
     * gu_id yields the prefix followed by null.
     */
    public String getGu_id_url(){
        return ConstantValue.gu_id_url + gu_id;
    }

}
