/*
 * Holds one gift card as parsed from the reply, with read-only getters, and every value, the price
 * too, is text.
 */
package com.quavizo.qfish.data;

/**
 * One gift card of a game.
 */
public class CardData {

    private String cardid;
    private String cardname;
    private String cardPrice;
    private String cardcontent;

    public String getCardid() {
        return cardid;
    }

    public String getCardname() {
        return cardname;
    }

    public String getCardPrice() {
        return cardPrice;
    }

    public String getCardcontent() {
        return cardcontent;
    }
}
