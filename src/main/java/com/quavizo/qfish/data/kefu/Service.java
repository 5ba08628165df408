/*
 * Pairs two text values, nickname and qq, with plain getters and setters and no checks on either.
 */
package com.quavizo.qfish.data.kefu;

public class Service {
    private String nickname;
    private String qq;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
