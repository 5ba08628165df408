/*
 * Holds three lists that are set and read as a whole: game records, genre records and plat
 * records. Getters hand back the very list stored and setters keep the list passed in, so changes
 * made through either reference show up in this holder. Each list stays null until its setter
 * runs.
 */
package com.quavizo.qfish.data.hall;

import com.quavizo.qfish.data.main.NewGameData;

import java.util.ArrayList;

public class HallList {
    private ArrayList<NewGameData> gamelist;
    private ArrayList<GenerData> genrelist;
    private ArrayList<PlateData> platlist;

    public ArrayList<NewGameData> getGamelist() {
        return gamelist;
    }

    public void setGamelist(ArrayList<NewGameData> gamelist) {
        this.gamelist = gamelist;
    }

    public ArrayList<GenerData> getGenrelist() {
        return genrelist;
    }

    public void setGenrelist(ArrayList<GenerData> genrelist) {
        this.genrelist = genrelist;
    }

    public ArrayList<PlateData> getPlatlist() {
        return platlist;
    }

    public void setPlatlist(ArrayList<PlateData> platlist) {
        this.platlist = platlist;
    }

    @Override
    public String toString() {
        return "HallList{" +
                "gamelist=" + gamelist +
                ", genrelist=" + genrelist +
                ", platlist=" + platlist +
                '}';
    }
}
