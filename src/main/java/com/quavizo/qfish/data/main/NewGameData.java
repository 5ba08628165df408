/*
 * Holds thirty text values describing one game entry, with a getter and setter for each and a
 * toString that prints them all. Values pass through unchanged: nothing is parsed, validated or
 * defaulted, so every field is null until its setter runs. download_count, stars, sort, discount
 * and the is_ entries all remain Strings for callers to interpret. ServerInfo repeats this same
 * set of fields without sharing a type, so a field added here is absent there until added there
 * too.
 */
package com.quavizo.qfish.data.main;

/**
 * 说明:新游
 */
public class NewGameData {

    private String canuseyouhuiquan;
    private String client_type;
    private String currency;
    private String discount;
    /**
     * Kept as text, so ordering by it compares characters, not numbers: "10" sorts before "9".
     * Parse it before comparing or summing.
     */
    private String download_count;
    private String game_camp;
    private String game_des;
    private String game_profession;
    /**
     * The three shoot fields are separate slots rather than a list, so any of them may be null on
     * its own. A fourth one would need a new field, an accessor pair and a toString entry.
     */
    private String game_shoot1;
    private String game_shoot2;
    private String game_shoot3;
    private String game_yijuhua;
    private String gameicon;
    private String gameid;
    private String gamename;
    private String gameshort;
    private String gameversion;
    /**
     * genre_id and genre_name are set independently, so nothing keeps the two consistent with each
     * other.
     */
    private String genre_id;
    private String genre_name;
    private String has_gift;
    private String hot;
    /**
     * The flag-style entries (is_andspeed through is_speed, and has_gift) are plain Strings with
     * no boolean conversion, so a check must compare the exact text received. Null here means the
     * setter was never called, not false.
     */
    private String is_andspeed;
    private String is_iosspeed;
    private String is_off;
    private String is_recommend;
    private String is_select_gender;
    private String is_speed;
    private String lgyhmd;
    /**
     * sort is text as well; using it as an ordering key needs the same parsing as download_count,
     * or string order will misplace multi-digit values.
     */
    private String sort;
    private String stars;

    public String getCanuseyouhuiquan() {
        return canuseyouhuiquan;
    }

    /**
     * Each setter stores its argument as given: null, an empty string or any other text is
     * accepted, and a later call replaces an earlier value.
     */
    public void setCanuseyouhuiquan(String canuseyouhuiquan) {
        this.canuseyouhuiquan = canuseyouhuiquan;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * discount is text too; any arithmetic on it has to parse it first, and a null or non-numeric
     * value fails at that parse rather than in this class.
     */
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Getters return the stored String directly; since Strings are immutable, callers cannot
     * change this object through the returned value.
     */
    public String getDownload_count() {
        return download_count;
    }

    public void setDownload_count(String download_count) {
        this.download_count = download_count;
    }

    public String getGame_camp() {
        return game_camp;
    }

    public void setGame_camp(String game_camp) {
        this.game_camp = game_camp;
    }

    public String getGame_des() {
        return game_des;
    }

    public void setGame_des(String game_des) {
        this.game_des = game_des;
    }

    public String getGame_profession() {
        return game_profession;
    }

    public void setGame_profession(String game_profession) {
        this.game_profession = game_profession;
    }

    public String getGame_shoot1() {
        return game_shoot1;
    }

    public void setGame_shoot1(String game_shoot1) {
        this.game_shoot1 = game_shoot1;
    }

    public String getGame_shoot2() {
        return game_shoot2;
    }

    public void setGame_shoot2(String game_shoot2) {
        this.game_shoot2 = game_shoot2;
    }

    public String getGame_shoot3() {
        return game_shoot3;
    }

    public void setGame_shoot3(String game_shoot3) {
        this.game_shoot3 = game_shoot3;
    }

    public String getGame_yijuhua() {
        return game_yijuhua;
    }

    public void setGame_yijuhua(String game_yijuhua) {
        this.game_yijuhua = game_yijuhua;
    }

    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    /**
     * gameid is text like the rest; equality checks should use equals, since == on Strings
     * compares references.
     */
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

    public String getGameshort() {
        return gameshort;
    }

    public void setGameshort(String gameshort) {
        this.gameshort = gameshort;
    }

    public String getGameversion() {
        return gameversion;
    }

    public void setGameversion(String gameversion) {
        this.gameversion = gameversion;
    }

    public String getGenre_id() {
        return genre_id;
    }

    public void setGenre_id(String genre_id) {
        this.genre_id = genre_id;
    }

    public String getGenre_name() {
        return genre_name;
    }

    public void setGenre_name(String genre_name) {
        this.genre_name = genre_name;
    }

    public String getHas_gift() {
        return has_gift;
    }

    public void setHas_gift(String has_gift) {
        this.has_gift = has_gift;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getIs_andspeed() {
        return is_andspeed;
    }

    public void setIs_andspeed(String is_andspeed) {
        this.is_andspeed = is_andspeed;
    }

    public String getIs_iosspeed() {
        return is_iosspeed;
    }

    public void setIs_iosspeed(String is_iosspeed) {
        this.is_iosspeed = is_iosspeed;
    }

    public String getIs_off() {
        return is_off;
    }

    public void setIs_off(String is_off) {
        this.is_off = is_off;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getIs_select_gender() {
        return is_select_gender;
    }

    public void setIs_select_gender(String is_select_gender) {
        this.is_select_gender = is_select_gender;
    }

    public String getIs_speed() {
        return is_speed;
    }

    public void setIs_speed(String is_speed) {
        this.is_speed = is_speed;
    }

    public String getLgyhmd() {
        return lgyhmd;
    }

    public void setLgyhmd(String lgyhmd) {
        this.lgyhmd = lgyhmd;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    @Override
    public String toString() {
        // Builds one line with all thirty fields in declaration order, each in single quotes. An
        // unset field prints as 'null', indistinguishable from the text null, and long values such
        // as game_des appear in full.
        return "NewGameData{" +
                "canuseyouhuiquan='" + canuseyouhuiquan + '\'' +
                ", client_type='" + client_type + '\'' +
                ", currency='" + currency + '\'' +
                ", discount='" + discount + '\'' +
                ", download_count='" + download_count + '\'' +
                ", game_camp='" + game_camp + '\'' +
                ", game_des='" + game_des + '\'' +
                ", game_profession='" + game_profession + '\'' +
                ", game_shoot1='" + game_shoot1 + '\'' +
                ", game_shoot2='" + game_shoot2 + '\'' +
                ", game_shoot3='" + game_shoot3 + '\'' +
                ", game_yijuhua='" + game_yijuhua + '\'' +
                ", gameicon='" + gameicon + '\'' +
                ", gameid='" + gameid + '\'' +
                ", gamename='" + gamename + '\'' +
                ", gameshort='" + gameshort + '\'' +
                ", gameversion='" + gameversion + '\'' +
                ", genre_id='" + genre_id + '\'' +
                ", genre_name='" + genre_name + '\'' +
                ", has_gift='" + has_gift + '\'' +
                ", hot='" + hot + '\'' +
                ", is_andspeed='" + is_andspeed + '\'' +
                ", is_iosspeed='" + is_iosspeed + '\'' +
                ", is_off='" + is_off + '\'' +
                ", is_recommend='" + is_recommend + '\'' +
                ", is_select_gender='" + is_select_gender + '\'' +
                ", is_speed='" + is_speed + '\'' +
                ", lgyhmd='" + lgyhmd + '\'' +
                ", sort='" + sort + '\'' +
                ", stars='" + stars + '\'' +
                '}';
    }
}
