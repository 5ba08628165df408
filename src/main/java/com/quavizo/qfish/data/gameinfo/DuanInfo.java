/*
 * Holds one game's combined detail in a single mutable object: card, goods and platform-account
 * lists alongside genre, game, package and platform records. Every field starts null and is filled
 * only through its setter. Getters return the stored reference itself, so a caller that changes a
 * returned list changes this object's state. No method checks or combines fields, so any
 * consistency between them, such as goods belonging to the listed game, is left to whoever fills
 * the object.
 */
package com.quavizo.qfish.data.gameinfo;

import com.quavizo.qfish.data.CardData;
import com.quavizo.qfish.data.GameDuanBean;
import com.quavizo.qfish.data.hall.GenerData;
import com.quavizo.qfish.data.hall.PlateData;
import com.quavizo.qfish.data.main.NewGameData;

import java.util.ArrayList;

public class DuanInfo {
    /**
     * Cards tied to this game; stays null until setCardlist is called.
     */
    private ArrayList<CardData> cardlist;
    private GenerData gamegenreinfo;//类型名字
    private NewGameData gameinfo;//游戏名字
    private GameDuanBean gameurlinfo;//游戏包信息
    private ArrayList<GoodsBean> goodslist;
    private PlateData platinfo;//游戏平台信息
    private ArrayList<PlatAccount> platuserlist;//平台用户名
    public ArrayList<PlatAccount> getPlatuserlist() {
        return platuserlist;
    }

    public void setPlatuserlist(ArrayList<PlatAccount> platuserlist) {
        this.platuserlist = platuserlist;
    }

    public ArrayList<CardData> getCardlist() {
        return cardlist;
    }

    public void setCardlist(ArrayList<CardData> cardlist) {
        this.cardlist = cardlist;
    }

    public GenerData getGamegenreinfo() {
        return gamegenreinfo;
    }

    public void setGamegenreinfo(GenerData gamegenreinfo) {
        this.gamegenreinfo = gamegenreinfo;
    }

    public NewGameData getGameinfo() {
        return gameinfo;
    }

    public void setGameinfo(NewGameData gameinfo) {
        this.gameinfo = gameinfo;
    }

    public GameDuanBean getGameurlinfo() {
        return gameurlinfo;
    }

    public void setGameurlinfo(GameDuanBean gameurlinfo) {
        this.gameurlinfo = gameurlinfo;
    }

    public ArrayList<GoodsBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(ArrayList<GoodsBean> goodslist) {
        this.goodslist = goodslist;
    }

    public PlateData getPlatinfo() {
        return platinfo;
    }

    public void setPlatinfo(PlateData platinfo) {
        this.platinfo = platinfo;
    }

    @Override
    public String toString() {
        // Lists are rendered through ArrayList.toString, which calls each element's toString, so
        // goods appear in full GoodsBean form; an unset field prints as a bare null.
        return "DuanInfo{" +
                "cardlist=" + cardlist +
                ", gamegenreinfo=" + gamegenreinfo +
                ", gameinfo=" + gameinfo +
                ", gameurlinfo=" + gameurlinfo +
                ", goodslist=" + goodslist +
                ", platinfo=" + platinfo +
                '}';
    }
}
