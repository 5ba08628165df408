/*
 * Holds two constant keys; signKey is the suffix that getSignKey appends before hashing.
 */
package com.quavizo.qfish.utils.chuyou;

public class AppConfig {
    public static final String key = "YOUR_KEY";
    public static final String signKey = "YOUR_SIGN_KEY";
}
