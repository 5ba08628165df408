package com.quavizo.qfish.data;

/**
 * The last account and password, kept in Hawk for the automatic login at start-up.
 */
public class LoginBean {

    private String username;
    private String pwd;

    public LoginBean() {
    }

    public LoginBean(String username, String pwd) {
        this.username = username;
        this.pwd = pwd;
    }

    public String getUsername() {
        return username;
    }

    public String getPwd() {
        return pwd;
    }
}
