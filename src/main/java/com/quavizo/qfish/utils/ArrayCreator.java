/*
 * Builds an ArrayList of size empty strings so callers can set entries by index; a size of zero or
 * less yields an empty list.
 */
package com.quavizo.qfish.utils;

import java.util.ArrayList;

public class ArrayCreator {

    public static ArrayList<String> creatorStringArrList(int size) {
        ArrayList<String> arrlist = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            arrlist.add("");
        }
        return arrlist;
    }

}
