package com.quavizo.qfish.okgo;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson parsing of reply text. Gson's exceptions are not caught here, so a reply that does not fit
 * the type fails the caller's success handler.
 */
public class Convert {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
