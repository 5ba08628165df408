/*
 * Describes one server entry: begintime and servername plus the same thirty text fields that
 * NewGameData holds, gameid among them, each with a getter and setter. Nothing is converted or
 * checked, so times, counts and flags stay Strings and any field is null until set. The class
 * neither extends nor wraps NewGameData, so a field added to one is absent from the other until
 * added there too.
 */
package com.quavizo.qfish.data.server;

public class ServerInfo {

    /**
     * begintime is a String, so comparing or sorting by it goes character by character. That
     * matches time order only when every value has the same fixed-width layout: "09:00" sorts
     * before "10:00", but "9:00" sorts after "10:00" because '9' is greater than '1'.
     */
    private String begintime;
    private String gameid;
    /**
     * servername is held as given and is not tied to gameid by any check, so a mismatched pair is
     * accepted.
     */
    private String servername;
    private String canuseyouhuiquan;
    private String client_type;
    private String currency;
    private String download_count;
    private String game_camp;
    private String game_des;
    private String game_profession;
    private String game_shoot1;
    private String game_shoot2;
    private String game_shoot3;
    private String game_yijuhua;
    private String gameicon;
    private String gamename;
    private String gameshort;
    private String gameversion;
    private String genre_id;
    private String genre_name;
    private String has_gift;
    private String hot;
    private String is_andspeed;
    private String is_iosspeed;
    private String is_off;
    private String is_recommend;
    private String is_select_gender;
    private String is_speed;
    private String lgyhmd;
    private String sort;
    private String stars;
    /**
     * discount is text; arithmetic on it needs parsing by the caller, and a null or non-numeric
     * value fails there rather than here.
     */
    private String discount;

    public String getDiscount() {
        return discount;
    }

    /**
     * Like every setter here, it assigns without checks: null or empty text is stored as is, and a
     * later call overwrites the earlier value.
     */
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    @Override
    public String toString() {
        // Builds one line from the fields in the order written here, each in single quotes; an
        // unset field prints as 'null', the same as the text null.
        return "ServerInfo{" +
                "begintime='" + begintime + '\'' +
                ", gameid='" + gameid + '\'' +
                ", servername='" + servername + '\'' +
                ", canuseyouhuiquan='" + canuseyouhuiquan + '\'' +
                ", client_type='" + client_type + '\'' +
                ", currency='" + currency + '\'' +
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

    public String getCanuseyouhuiquan() {
        return canuseyouhuiquan;
    }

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
     * download_count is text, so sorting on it is lexicographic: "100" comes before "20" unless
     * the caller parses it.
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

    /**
     * The three shoot fields are separate slots, not a list; each may be null independently, and
     * another one would need its own field, accessors and toString entry.
     */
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

    /**
     * Getters return the stored String itself; Strings are immutable, so a caller cannot alter
     * this object through it.
     */
    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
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

    /**
     * genre_id and genre_name are set separately, and nothing keeps them consistent.
     */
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

    /**
     * The is_ entries and has_gift are kept as Strings with no boolean form, so tests must compare
     * the exact text received; null means the field was never set.
     */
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

    /**
     * sort is also text; used as an ordering key it needs parsing, or multi-digit values land out
     * of numeric order.
     */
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

    public String getBegintime() {
        return begintime;
    }

    /**
     * Accepts any text; no format check happens, so a malformed begintime surfaces only when a
     * caller parses it.
     */
    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    /**
     * gameid is text; comparisons should use equals, since == on Strings compares references, not
     * content.
     */
    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }
}
