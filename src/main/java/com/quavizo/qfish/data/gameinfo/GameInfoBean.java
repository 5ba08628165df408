/*
 * Bundles one game record with its list of package entries and its goods list, as a plain holder
 * whose getters and setters pass references straight through without copying or null checks.
 */
package com.quavizo.qfish.data.gameinfo;

import com.quavizo.qfish.data.main.NewGameData;

import java.util.ArrayList;

public class GameInfoBean {
    private NewGameData gameinfo;
    /**
     * Can hold several package entries for the one game, where DuanInfo carries a single
     * GameDuanBean.
     */
    private ArrayList<GameUrlBean> gameurllist;
    private ArrayList<GoodsBean> goodslist;

    public NewGameData getGameinfo() {
        return gameinfo;
    }

    public void setGameinfo(NewGameData gameinfo) {
        this.gameinfo = gameinfo;
    }

    public ArrayList<GameUrlBean> getGameurllist() {
        return gameurllist;
    }

    public void setGameurllist(ArrayList<GameUrlBean> gameurllist) {
        this.gameurllist = gameurllist;
    }

    public ArrayList<GoodsBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(ArrayList<GoodsBean> goodslist) {
        this.goodslist = goodslist;
    }

    @Override
    public String toString() {
        return "GameInfoBean{" +
                "gameinfo=" + gameinfo +
                ", gameurllist=" + gameurllist +
                ", goodslist=" + goodslist +
                '}';
    }
}
