package com.quavizo.qfish.data.bt;

/**
 * One BT game genre; id is sent back as genre_id.
 */
public class BtGenreBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
