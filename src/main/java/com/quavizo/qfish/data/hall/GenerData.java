package com.quavizo.qfish.data.hall;

/**
 * One game genre. genre_id is what the hall sends back to filter by genre.
 */
public class GenerData {

    private String genre_id;
    private String genre_name;

    public String getGenre_id() {
        return genre_id;
    }

    public String getGenre_name() {
        return genre_name;
    }

    @Override
    public String toString() {
        return "GenerData{" +
                "genre_id='" + genre_id + '\'' +
                ", genre_name='" + genre_name + '\'' +
                '}';
    }
}
