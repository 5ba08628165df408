package com.quavizo.qfish.data;

public class ConstantValue {
    /**
     * The scheme of the download hosts: https, unless the qfish.download.scheme setting names another.
     */
    public static final String DOWNLOAD_SCHEME = System.getProperty("qfish.download.scheme", "https");

    /**
     * Ends with a slash so a gu_id can be appended directly.
     */
    public static final String gu_id_url = DOWNLOAD_SCHEME + "://m.download.example/index.php/index/download/id/";
}
