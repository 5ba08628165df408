package com.lzy.okgo;

/*
 * Stand-in for OkGo 2.x's entry class (library not served here), written from this app's callers:
 * it keeps the application context and one OkHttpClient, and starts GET and POST requests.
 */

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {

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

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
