package com.lzy.okgo;

/*
 * Stand-in for OkGo 2.x's entry class (library not served here), written from this app's callers:
 * it keeps the application context and one OkHttpClient, starts GET and POST requests and cancels
 * them by tag.
 */

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();
    private static Context context;
    private static OkHttpClient client;

    /**
     * Keeps the context (the download folder is taken from it) and builds the client.
     */
    public static void init(Application app) {
        context = app;
        client = new OkHttpClient();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The client made by init, or a plain one when init was not called.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /**
     * Cancels the waiting and running requests made with this tag.
     */
    public void cancelTag(Object tag) {
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
