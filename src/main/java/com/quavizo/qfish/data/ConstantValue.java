package com.quavizo.qfish.data;

public class ConstantValue {
    /**
     * Ends with a slash so a gu_id can be appended directly.
     */
    public static final String gu_id_url = "http://m.download.example/index.php/index/download/id/";
}
