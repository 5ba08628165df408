/*
 * Plain data holder for one game's listing fields, with a getter and setter for each field and a
 * toString that prints them all. Nothing is validated: unset strings read null and unset numbers
 * read 0. gu_id is an int here, whereas GameDownLoadInfoBean and GameDuanBean keep their gu_id as
 * a String.
 */
package com.quavizo.qfish.data;

public class GameBean {

    private String discount;
    private String game_yijuhua;
    private String gameicon;
    private String gameid;
    private String gamename;
    private String genre_name;
    /**
     * Being an int, an absent value and 0 look the same to callers.
     */
    private int gu_id;
    /**
     * A float size; as a primitive it cannot be null and reads 0.0 when absent.
     */
    private float gu_size;
    private int plat_id;
    private int type;

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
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

    public String getGenre_name() {
        return genre_name;
    }

    public void setGenre_name(String genre_name) {
        this.genre_name = genre_name;
    }

    public int getGu_id() {
        return gu_id;
    }

    public void setGu_id(int gu_id) {
        this.gu_id = gu_id;
    }

    public float getGu_size() {
        return gu_size;
    }

    public void setGu_size(float gu_size) {
        this.gu_size = gu_size;
    }

    public int getPlat_id() {
        return plat_id;
    }

    public void setPlat_id(int plat_id) {
        this.plat_id = plat_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Every field, numbers included, is wrapped in single quotes, so a gu_id of 7 prints as
     * gu_id='7' and a missing gamename prints as gamename='null'.
     */
    @Override
    public String toString() {
        return "GameBean{" +
                "discount='" + discount + '\'' +
                ", game_yijuhua='" + game_yijuhua + '\'' +
                ", gameicon='" + gameicon + '\'' +
                ", gameid='" + gameid + '\'' +
                ", gamename='" + gamename + '\'' +
                ", genre_name='" + genre_name + '\'' +
                ", gu_id='" + gu_id + '\'' +
                ", gu_size='" + gu_size + '\'' +
                ", plat_id='" + plat_id + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
