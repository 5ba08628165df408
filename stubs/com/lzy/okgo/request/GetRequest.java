package com.lzy.okgo.request;

/*
 * Stand-in for OkGo 2.x's GetRequest (library not served here), written from this app's callers:
 * the fields go out as query parameters.
 */

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest() {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (String[] p : params) {
            u.addQueryParameter(p[0], p[1]);
        }
        return new Request.Builder().url(u.build()).tag(tag).get().build();
    }
}
