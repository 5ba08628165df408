package com.quavizo.qfish.data;

/**
 * The data of a login or register reply, kept in Hawk as it is. All values are strings; mb is the
 * platform-coin balance.
 */
public class User {

    private String username;
    private String token;
    private String mb;
    private String tgid;
    private String uid;

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getMb() {
        return mb;
    }

    public String getTgid() {
        return tgid;
    }

    public String getUid() {
        return uid;
    }

    /**
     * A user counts as logged in while it holds a token, so a freshly parsed login reply does.
     */
    public boolean isLogin() {
        return token != null && !token.isEmpty();
    }
}
