package com.lzy.okgo.convert;

/*
 * Stand-in for OkGo 2.x's Converter (library not served here), written from this app's callers.
 */

import okhttp3.Response;

public interface Converter<T> {

    /** Turns a successful (2xx) response into the result. */
    T convertSuccess(Response response) throws Exception;
}
