/*
 * Carries eight text values for one plat entry, each with its own getter and setter, and toString
 * prints them all together. Nothing is parsed or checked: entries such as is_instant, canshow and
 * plat_yue stay Strings for callers to read as text, and any field left unset is null.
 */
package com.quavizo.qfish.data.hall;

public class PlateData {

    private String plat_id;
    private String plat_name;
    private String plat_short;
    private String is_instant;
    private String logo;
    private String nickname;
    private String plat_yue;
    private String canshow;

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

    public String getPlat_short() {
        return plat_short;
    }

    public void setPlat_short(String plat_short) {
        this.plat_short = plat_short;
    }

    public String getIs_instant() {
        return is_instant;
    }

    /**
     * Like every setter here it stores the argument as given, so null and an empty string stay
     * distinct and a later call overwrites an earlier one.
     */
    public void setIs_instant(String is_instant) {
        this.is_instant = is_instant;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPlat_yue() {
        return plat_yue;
    }

    public void setPlat_yue(String plat_yue) {
        this.plat_yue = plat_yue;
    }

    public String getCanshow() {
        return canshow;
    }

    public void setCanshow(String canshow) {
        this.canshow = canshow;
    }

    @Override
    public String toString() {
        // Concatenates the fields in declaration order, each wrapped in single quotes; an unset
        // field prints as 'null', which reads the same as a field holding the text null.
        return "PlateData{" +
                "plat_id='" + plat_id + '\'' +
                ", plat_name='" + plat_name + '\'' +
                ", plat_short='" + plat_short + '\'' +
                ", is_instant='" + is_instant + '\'' +
                ", logo='" + logo + '\'' +
                ", nickname='" + nickname + '\'' +
                ", plat_yue='" + plat_yue + '\'' +
                ", canshow='" + canshow + '\'' +
                '}';
    }
}
