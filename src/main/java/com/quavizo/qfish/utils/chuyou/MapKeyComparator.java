package com.quavizo.qfish.utils.chuyou;

import java.util.Comparator;

/**
 * Orders map keys by plain string order, the order the request signature uses.
 */
public class MapKeyComparator implements Comparator<String> {

    @Override
    public int compare(String str1, String str2) {
        return str1.compareTo(str2);
    }
}
