/*
 * Holds one game record as a flat set of private fields, each reached through a getter and setter
 * pair that does no checking, conversion or derivation. Every field but four is a String, so any
 * numeric, yes/no or time reading of a value is left to the caller. The four Object fields hand
 * back whatever was set, with no fixed type. Every field starts as null and stays null until its
 * setter runs, and no setter touches any field but its own, so nothing keeps two fields in step.
 */
package com.quavizo.qfish.data.bt;

public class BtGameBean {

    /**
     * genrename is declared apart from the other fields and its accessor pair comes last in the
     * class; it is stored separately from genre, and setting one never changes the other.
     */
    private String genrename;
    /**
     * The class does not override equals or hashCode, so two beans with the same gameid are still
     * unequal to equals and to hash-based collections; to remove duplicates, compare getGameid()
     * values instead.
     */
    private String gameid;
    /**
     * cps_rate, like payrate and jy_discount below, is kept as text, so any arithmetic needs a
     * parse first, and Double.parseDouble throws on null.
     */
    private String cps_rate;
    private String gamename;

    private String type;
    private String sdkversion;
    /**
     * sort is text; ordering beans by it with String comparison puts "10" before "9", so parse it
     * to a number first when numeric order is wanted.
     */
    private String sort;
    private String gameshort;
    private String gamefull;
    private String gameicon;
    private String gameurl;
    private String apkdir;
    private String andsversion;
    private String andsvscode;
    /**
     * andsdownloadcount and iosdownloadcount are strings; Integer.parseInt throws
     * NumberFormatException on null, on an empty string or on text such as "1.2k", so guard the
     * parse.
     */
    private String andsdownloadcount;
    /**
     * iosdir and iossversion are typed Object rather than String, so their getters return whatever
     * was set; check the type before casting, since a cast to String fails with ClassCastException
     * on any other type.
     */
    private Object iosdir;
    private Object iossversion;
    private String iosvscode;
    private String iosdownloadcount;
    /**
     * is_hot, is_recommend and is_index are strings rather than booleans; test them as
     * "1".equals(getIs_hot()) style, with the literal first, so a null field gives false instead
     * of a NullPointerException.
     */
    private String is_hot;

    private String is_recommend;

    private String is_index;
    private String payrate;
    private String gamecoin;
    private String genre;
    private String client_type;
    /**
     * stars is text; a numeric use such as filling a rating needs a parse and a fallback for null.
     */
    private String stars;
    /**
     * is_close is text like the other is_ fields and follows the same literal-first comparison
     * rule.
     */
    private String is_close;
    private String gamedes;
    private String partnerid;
    private String vid;
    private String vendor;
    private String packagename;
    /**
     * ios_packagename is an Object while packagename above it is a String, so code treating the
     * two alike must cast this one and handle other types.
     */
    private Object ios_packagename;
    /**
     * apksize is text; whatever unit it is in, this class does not convert it, and a parse to a
     * number needs a null guard.
     */
    private String apksize;
    private String gold;
    /**
     * The three screenshots are separate fields, not a collection; code that shows them all must
     * read each getter in turn and skip any that are null.
     */
    private String screenshot1;
    private String screenshot2;
    private String screenshot3;
    /**
     * ghsiteimage is typed Object, so it carries no fixed type and must be checked before use as
     * text.
     */
    private Object ghsiteimage;
    private String v_update;
    private String skd_v;
    private String addtime;
    /**
     * gwxcimg1 to gwxcimg3 and gwjcjtimg1 to gwjcjtimg6 are numbered series of separate fields;
     * nothing loops over them, so adding a member means a new field with its own getter and
     * setter.
     */
    private String gwxcimg1;
    private String gwxcimg2;
    private String gwxcimg3;
    private String gwjcjtimg1;
    private String gwjcjtimg2;
    private String gwjcjtimg3;
    private String gwjcjtimg4;
    private String gwjcjtimg5;
    private String gwjcjtimg6;
    /**
     * tgghdaichongfirstzhekou and tgghdaichongsecondzhekou are two independent strings; nothing
     * checks or orders one against the other.
     */
    private String tgghdaichongfirstzhekou;
    private String tgghdaichongsecondzhekou;
    private String showinghht;
    private String jy_discount;
    private String game_status;
    private String game_online_time;
    /**
     * The bt_ fields are independent strings; bt_2 has two fields, songyuanbaoshuzi and
     * songyuanbaodanwei, and setting one leaves the other as it was, so code that reads both must
     * handle either being null.
     */
    private String bt_1vipshuzi;
    private String bt_2songyuanbaoshuzi;
    private String bt_2songyuanbaodanwei;
    private String bt_3gengduo;
    private String bt_tequan;
    /**
     * The fl_ fields are kept as text; any limit their values express is not enforced here, so a
     * check between fl_zuidijine and fl_zuigaobili must live in the caller.
     */
    private String fl_zuidijine;
    private String fl_zuigaobili;
    private String fl_shenqingtianshu;
    private String fl_jiaoseid;
    private String fl_jiaoseidnote;
    /**
     * hd_changgui_biaoti and hd_changgui_neirong form a pair held as two separate strings with no
     * rule that both are set.
     */
    private String hd_changgui_biaoti;

    private String hd_changgui_neirong;

    private String hd_xianshi_biaoti;

    /**
     * hd_xianshi_kaishiriqi and hd_xianshi_jieshuriqi are plain strings; no parsing happens and
     * nothing checks how one relates to the other, so any comparison needs both parsed by the
     * caller.
     */
    private String hd_xianshi_kaishiriqi;

    private String hd_xianshi_jieshuriqi;
    private String hd_xianshi_neirong;
    /**
     * Each getter returns the stored reference unchanged, null if its setter never ran.
     */
    public String getGameid() {
        return gameid;
    }

    /**
     * Each setter accepts any value, including null or an empty string, and overwrites the
     * previous one without a check.
     */
    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    /**
     * Accessor names copy the field names exactly, underscores included, as in getCps_rate, so
     * renaming a field calls for renaming its getter and setter to match.
     */
    public String getCps_rate() {
        return cps_rate;
    }

    public void setCps_rate(String cps_rate) {
        this.cps_rate = cps_rate;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSdkversion() {
        return sdkversion;
    }

    public void setSdkversion(String sdkversion) {
        this.sdkversion = sdkversion;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getGameshort() {
        return gameshort;
    }

    public void setGameshort(String gameshort) {
        this.gameshort = gameshort;
    }

    public String getGamefull() {
        return gamefull;
    }

    public void setGamefull(String gamefull) {
        this.gamefull = gamefull;
    }

    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public String getGameurl() {
        return gameurl;
    }

    public void setGameurl(String gameurl) {
        this.gameurl = gameurl;
    }

    public String getApkdir() {
        return apkdir;
    }

    public void setApkdir(String apkdir) {
        this.apkdir = apkdir;
    }

    public String getAndsversion() {
        return andsversion;
    }

    public void setAndsversion(String andsversion) {
        this.andsversion = andsversion;
    }

    public String getAndsvscode() {
        return andsvscode;
    }

    public void setAndsvscode(String andsvscode) {
        this.andsvscode = andsvscode;
    }

    public String getAndsdownloadcount() {
        return andsdownloadcount;
    }

    public void setAndsdownloadcount(String andsdownloadcount) {
        this.andsdownloadcount = andsdownloadcount;
    }

    /**
     * Returns Object; callers cast after an instanceof check.
     */
    public Object getIosdir() {
        return iosdir;
    }

    public void setIosdir(Object iosdir) {
        this.iosdir = iosdir;
    }

    public Object getIossversion() {
        return iossversion;
    }

    public void setIossversion(Object iossversion) {
        this.iossversion = iossversion;
    }

    public String getIosvscode() {
        return iosvscode;
    }

    public void setIosvscode(String iosvscode) {
        this.iosvscode = iosvscode;
    }

    public String getIosdownloadcount() {
        return iosdownloadcount;
    }

    public void setIosdownloadcount(String iosdownloadcount) {
        this.iosdownloadcount = iosdownloadcount;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getIs_index() {
        return is_index;
    }

    public void setIs_index(String is_index) {
        this.is_index = is_index;
    }

    public String getPayrate() {
        return payrate;
    }

    public void setPayrate(String payrate) {
        this.payrate = payrate;
    }

    public String getGamecoin() {
        return gamecoin;
    }

    public void setGamecoin(String gamecoin) {
        this.gamecoin = gamecoin;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public String getIs_close() {
        return is_close;
    }

    public void setIs_close(String is_close) {
        this.is_close = is_close;
    }

    public String getGamedes() {
        return gamedes;
    }

    public void setGamedes(String gamedes) {
        this.gamedes = gamedes;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    /**
     * Returns Object, unlike getPackagename, so a cast needs a type check first.
     */
    public Object getIos_packagename() {
        return ios_packagename;
    }

    public void setIos_packagename(Object ios_packagename) {
        this.ios_packagename = ios_packagename;
    }

    public String getApksize() {
        return apksize;
    }

    public void setApksize(String apksize) {
        this.apksize = apksize;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getScreenshot1() {
        return screenshot1;
    }

    public void setScreenshot1(String screenshot1) {
        this.screenshot1 = screenshot1;
    }

    public String getScreenshot2() {
        return screenshot2;
    }

    public void setScreenshot2(String screenshot2) {
        this.screenshot2 = screenshot2;
    }

    public String getScreenshot3() {
        return screenshot3;
    }

    public void setScreenshot3(String screenshot3) {
        this.screenshot3 = screenshot3;
    }

    /**
     * Returns Object; a null check alone does not make a String cast succeed.
     */
    public Object getGhsiteimage() {
        return ghsiteimage;
    }

    public void setGhsiteimage(Object ghsiteimage) {
        this.ghsiteimage = ghsiteimage;
    }

    public String getV_update() {
        return v_update;
    }

    public void setV_update(String v_update) {
        this.v_update = v_update;
    }

    public String getSkd_v() {
        return skd_v;
    }

    public void setSkd_v(String skd_v) {
        this.skd_v = skd_v;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getGwxcimg1() {
        return gwxcimg1;
    }

    public void setGwxcimg1(String gwxcimg1) {
        this.gwxcimg1 = gwxcimg1;
    }

    public String getGwxcimg2() {
        return gwxcimg2;
    }

    public void setGwxcimg2(String gwxcimg2) {
        this.gwxcimg2 = gwxcimg2;
    }

    public String getGwxcimg3() {
        return gwxcimg3;
    }

    public void setGwxcimg3(String gwxcimg3) {
        this.gwxcimg3 = gwxcimg3;
    }

    public String getGwjcjtimg1() {
        return gwjcjtimg1;
    }

    public void setGwjcjtimg1(String gwjcjtimg1) {
        this.gwjcjtimg1 = gwjcjtimg1;
    }

    public String getGwjcjtimg2() {
        return gwjcjtimg2;
    }

    public void setGwjcjtimg2(String gwjcjtimg2) {
        this.gwjcjtimg2 = gwjcjtimg2;
    }

    public String getGwjcjtimg3() {
        return gwjcjtimg3;
    }

    public void setGwjcjtimg3(String gwjcjtimg3) {
        this.gwjcjtimg3 = gwjcjtimg3;
    }

    public String getGwjcjtimg4() {
        return gwjcjtimg4;
    }

    public void setGwjcjtimg4(String gwjcjtimg4) {
        this.gwjcjtimg4 = gwjcjtimg4;
    }

    public String getGwjcjtimg5() {
        return gwjcjtimg5;
    }

    public void setGwjcjtimg5(String gwjcjtimg5) {
        this.gwjcjtimg5 = gwjcjtimg5;
    }

    public String getGwjcjtimg6() {
        return gwjcjtimg6;
    }

    public void setGwjcjtimg6(String gwjcjtimg6) {
        this.gwjcjtimg6 = gwjcjtimg6;
    }

    public String getTgghdaichongfirstzhekou() {
        return tgghdaichongfirstzhekou;
    }

    public void setTgghdaichongfirstzhekou(String tgghdaichongfirstzhekou) {
        this.tgghdaichongfirstzhekou = tgghdaichongfirstzhekou;
    }

    public String getTgghdaichongsecondzhekou() {
        return tgghdaichongsecondzhekou;
    }

    public void setTgghdaichongsecondzhekou(String tgghdaichongsecondzhekou) {
        this.tgghdaichongsecondzhekou = tgghdaichongsecondzhekou;
    }

    public String getShowinghht() {
        return showinghht;
    }

    public void setShowinghht(String showinghht) {
        this.showinghht = showinghht;
    }

    public String getJy_discount() {
        return jy_discount;
    }

    public void setJy_discount(String jy_discount) {
        this.jy_discount = jy_discount;
    }

    public String getGame_status() {
        return game_status;
    }

    public void setGame_status(String game_status) {
        this.game_status = game_status;
    }

    public String getGame_online_time() {
        return game_online_time;
    }

    public void setGame_online_time(String game_online_time) {
        this.game_online_time = game_online_time;
    }

    /**
     * The bt_ getters return the raw text; any number in it has to be parsed by the caller.
     */
    public String getBt_1vipshuzi() {
        return bt_1vipshuzi;
    }

    public void setBt_1vipshuzi(String bt_1vipshuzi) {
        this.bt_1vipshuzi = bt_1vipshuzi;
    }

    public String getBt_2songyuanbaoshuzi() {
        return bt_2songyuanbaoshuzi;
    }

    public void setBt_2songyuanbaoshuzi(String bt_2songyuanbaoshuzi) {
        this.bt_2songyuanbaoshuzi = bt_2songyuanbaoshuzi;
    }

    public String getBt_2songyuanbaodanwei() {
        return bt_2songyuanbaodanwei;
    }

    public void setBt_2songyuanbaodanwei(String bt_2songyuanbaodanwei) {
        this.bt_2songyuanbaodanwei = bt_2songyuanbaodanwei;
    }

    public String getBt_3gengduo() {
        return bt_3gengduo;
    }

    public void setBt_3gengduo(String bt_3gengduo) {
        this.bt_3gengduo = bt_3gengduo;
    }

    public String getBt_tequan() {
        return bt_tequan;
    }

    public void setBt_tequan(String bt_tequan) {
        this.bt_tequan = bt_tequan;
    }

    public String getFl_zuidijine() {
        return fl_zuidijine;
    }

    public void setFl_zuidijine(String fl_zuidijine) {
        this.fl_zuidijine = fl_zuidijine;
    }

    public String getFl_zuigaobili() {
        return fl_zuigaobili;
    }

    public void setFl_zuigaobili(String fl_zuigaobili) {
        this.fl_zuigaobili = fl_zuigaobili;
    }

    public String getFl_shenqingtianshu() {
        return fl_shenqingtianshu;
    }

    public void setFl_shenqingtianshu(String fl_shenqingtianshu) {
        this.fl_shenqingtianshu = fl_shenqingtianshu;
    }

    public String getFl_jiaoseid() {
        return fl_jiaoseid;
    }

    public void setFl_jiaoseid(String fl_jiaoseid) {
        this.fl_jiaoseid = fl_jiaoseid;
    }

    public String getFl_jiaoseidnote() {
        return fl_jiaoseidnote;
    }

    public void setFl_jiaoseidnote(String fl_jiaoseidnote) {
        this.fl_jiaoseidnote = fl_jiaoseidnote;
    }

    public String getHd_changgui_biaoti() {
        return hd_changgui_biaoti;
    }

    public void setHd_changgui_biaoti(String hd_changgui_biaoti) {
        this.hd_changgui_biaoti = hd_changgui_biaoti;
    }

    public String getHd_changgui_neirong() {
        return hd_changgui_neirong;
    }

    public void setHd_changgui_neirong(String hd_changgui_neirong) {
        this.hd_changgui_neirong = hd_changgui_neirong;
    }

    public String getHd_xianshi_biaoti() {
        return hd_xianshi_biaoti;
    }

    public void setHd_xianshi_biaoti(String hd_xianshi_biaoti) {
        this.hd_xianshi_biaoti = hd_xianshi_biaoti;
    }

    public String getHd_xianshi_kaishiriqi() {
        return hd_xianshi_kaishiriqi;
    }

    public void setHd_xianshi_kaishiriqi(String hd_xianshi_kaishiriqi) {
        this.hd_xianshi_kaishiriqi = hd_xianshi_kaishiriqi;
    }

    public String getHd_xianshi_jieshuriqi() {
        return hd_xianshi_jieshuriqi;
    }

    public void setHd_xianshi_jieshuriqi(String hd_xianshi_jieshuriqi) {
        this.hd_xianshi_jieshuriqi = hd_xianshi_jieshuriqi;
    }

    public String getHd_xianshi_neirong() {
        return hd_xianshi_neirong;
    }

    public void setHd_xianshi_neirong(String hd_xianshi_neirong) {
        this.hd_xianshi_neirong = hd_xianshi_neirong;
    }

    /**
     * This pair belongs to the genrename field declared first in the class; it is not derived from
     * genre.
     */
    public String getGenrename() {
        return genrename;
    }

    public void setGenrename(String genrename) {
        this.genrename = genrename;
    }
}
