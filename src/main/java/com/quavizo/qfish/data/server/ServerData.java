/*
 * Holds two independent lists of ServerInfo, one under today and one under tomorrow; which list an
 * entry belongs to depends only on which setter received it. Lists are stored and returned by
 * reference and are null until set, and toString prints both in ArrayList's bracketed form.
 */
package com.quavizo.qfish.data.server;

import java.util.ArrayList;

public class ServerData {

    @Override
    public String toString() {
        return "ServerData{" +
                "todayserverlist=" + todayserverlist +
                ", tomorrowserverlist=" + tomorrowserverlist +
                '}';
    }

    private ArrayList<ServerInfo> todayserverlist;
    private ArrayList<ServerInfo> tomorrowserverlist;

    public ArrayList<ServerInfo> getTodayserverlist() {
        return todayserverlist;
    }

    public void setTodayserverlist(ArrayList<ServerInfo> todayserverlist) {
        this.todayserverlist = todayserverlist;
    }

    public ArrayList<ServerInfo> getTomorrowserverlist() {
        return tomorrowserverlist;
    }

    public void setTomorrowserverlist(ArrayList<ServerInfo> tomorrowserverlist) {
        this.tomorrowserverlist = tomorrowserverlist;
    }
}
