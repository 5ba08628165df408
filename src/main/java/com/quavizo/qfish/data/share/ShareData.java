/*
 * Holds eight string values, each behind a plain getter and setter, and renders all of them in a
 * toString of the form name='value'.
 */
package com.quavizo.qfish.data.share;

public class ShareData {

    /**
     * Every field starts as null and stays null until its setter runs; no setter checks, trims or
     * rejects what it is given.
     */
    private String icon;
    private String qqd;
    private String qqt;
    private String qqzd;
    private String qqzt;
    private String wxd;
    private String wxg;
    private String wxt;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getQqd() {
        return qqd;
    }

    public void setQqd(String qqd) {
        this.qqd = qqd;
    }

    public String getQqt() {
        return qqt;
    }

    public void setQqt(String qqt) {
        this.qqt = qqt;
    }

    public String getQqzd() {
        return qqzd;
    }

    public void setQqzd(String qqzd) {
        this.qqzd = qqzd;
    }

    public String getQqzt() {
        return qqzt;
    }

    public void setQqzt(String qqzt) {
        this.qqzt = qqzt;
    }

    public String getWxd() {
        return wxd;
    }

    public void setWxd(String wxd) {
        this.wxd = wxd;
    }

    public String getWxg() {
        return wxg;
    }

    public void setWxg(String wxg) {
        this.wxg = wxg;
    }

    public String getWxt() {
        return wxt;
    }

    public void setWxt(String wxt) {
        this.wxt = wxt;
    }

    @Override
    public String toString() {
        // A field that was never set prints as the word null inside its quotes, e.g. qqd='null',
        // so this output cannot tell an unset value from the text null.
        return "ShareData{" +
                "icon='" + icon + '\'' +
                ", qqd='" + qqd + '\'' +
                ", qqt='" + qqt + '\'' +
                ", qqzd='" + qqzd + '\'' +
                ", qqzt='" + qqzt + '\'' +
                ", wxd='" + wxd + '\'' +
                ", wxg='" + wxg + '\'' +
                ", wxt='" + wxt + '\'' +
                '}';
    }
}
