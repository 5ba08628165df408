package com.lzy.okgo.request;

/*
 * Stand-in for OkGo 2.x's PostRequest (library not served here), written from this app's callers:
 * the fields go out as an application/x-www-form-urlencoded body.
 */

import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest() {
        FormBody.Builder body = new FormBody.Builder();
        for (String[] p : params) {
            body.add(p[0], p[1]);
        }
        return new Request.Builder().url(url).tag(tag).post(body.build()).build();
    }
}
