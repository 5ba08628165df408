package com.quavizo.qfish.data;

/**
 * The data of a getversion reply: v is the newest versionName, f is 1 for a forced update, d the
 * update text and u the APK address.
 */
public class VersionData {

    private String v;
    private int f;
    private String d;
    private String u;

    public String getV() {
        return v;
    }

    public int getF() {
        return f;
    }

    public String getD() {
        return d;
    }

    public String getU() {
        return u;
    }
}
