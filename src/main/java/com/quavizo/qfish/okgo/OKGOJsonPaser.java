/*
 * Parses JSON text into the given Type through Convert.fromJson, returning Object.
 */
package com.quavizo.qfish.okgo;

import java.lang.reflect.Type;

public class OKGOJsonPaser {

    public static Object jsonToObj(String jsonData, Type type) {
        return Convert.fromJson(jsonData, type);
    }
}
