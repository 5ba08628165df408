/*
 * Wraps a single platform user name as text so DuanInfo can hold a list of them, with no checks
 * and no equality beyond Object's.
 */
package com.quavizo.qfish.data.gameinfo;

public class PlatAccount {
    private String plat_user;

    @Override
    public String toString() {
        return "PlatAccount{" +
                "plat_user='" + plat_user + '\'' +
                '}';
    }

    public String getPlat_user() {
        return plat_user;
    }

    public void setPlat_user(String plat_user) {
        this.plat_user = plat_user;
    }
}
