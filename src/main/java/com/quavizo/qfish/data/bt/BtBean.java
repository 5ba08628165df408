/*
 * Holds a list of genre beans and a list of game beans side by side; it only stores and returns
 * them, with no link kept between the two lists.
 */
package com.quavizo.qfish.data.bt;

import java.util.List;

public class BtBean {

    private List<BtGenreBean> gamegenrelist;
    private List<BtGameBean> gamelist;

    /**
     * Returns the stored list itself, so changes through it show here; null until set.
     */
    public List<BtGameBean> getGamelist() {
        return gamelist;
    }

    public void setGamelist(List<BtGameBean> gamelist) {
        this.gamelist = gamelist;
    }

    public List<BtGenreBean> getGamegenrelist() {
        return gamegenrelist;
    }

    public void setGamegenrelist(List<BtGenreBean> gamegenrelist) {
        this.gamegenrelist = gamegenrelist;
    }
}
