package com.lzy.okgo.convert;

/*
 * Stand-in for OkGo 2.x's StringConvert (library not served here), written from this app's callers:
 * the response body as a string.
 */

import okhttp3.Response;

public class StringConvert implements Converter<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        return response.body().string();
    }
}
