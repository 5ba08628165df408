package com.quavizo.qfish.data;

/**
 * The data of a getuserinfo reply. mb is the platform-coin balance as text.
 */
public class UserInfo {

    private String mb;

    public String getMb() {
        return mb;
    }
}
