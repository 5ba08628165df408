/*
 * Pairs a list of CardData with one NewGameData behind getters and setters; toString prints both
 * through their own toString.
 */
package com.quavizo.qfish.data;

import com.quavizo.qfish.data.main.NewGameData;

import java.util.ArrayList;

public class CardInfoBean {
    private ArrayList<CardData> gamecardlist;

    private NewGameData gameinfo;

    /**
     * Returns the stored list itself, so edits made through it change this bean; the list is null
     * until set.
     */
    public ArrayList<CardData> getGamecardlist() {
        return gamecardlist;
    }

    public void setGamecardlist(ArrayList<CardData> gamecardlist) {
        this.gamecardlist = gamecardlist;
    }

    public NewGameData getGameinfo() {
        return gameinfo;
    }

    public void setGameinfo(NewGameData gameinfo) {
        this.gameinfo = gameinfo;
    }

    @Override
    public String toString() {
        return "CardInfoBean{" +
                "gamecardlist=" + gamecardlist +
                ", gameinfo=" + gameinfo +
                '}';
    }
}
