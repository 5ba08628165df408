package com.quavizo.qfish.data.card;

/**
 * One claimed gift of the user. card is the redeem code; gettime is the claim time in Unix seconds
 * as text.
 */
public class CardBean {

    private String gameicon;
    private String gamename;
    private String cardname;
    private String card;
    private String gettime;

    public String getGameicon() {
        return gameicon;
    }

    public String getGamename() {
        return gamename;
    }

    public String getCardname() {
        return cardname;
    }

    public String getCard() {
        return card;
    }

    public String getGettime() {
        return gettime;
    }
}
