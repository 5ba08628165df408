package com.lzy.okgo.adapter;

/*
 * Stand-in for OkGo 2.x's Call (library not served here), written from this app's callers:
 * a blocking request that call adapters wrap.
 */

public interface Call<T> {

    /** Runs the request on the calling thread; non-2xx answers and I/O failures throw. */
    T execute() throws Exception;

    void cancel();

    /** A fresh, not yet run copy. */
    Call<T> clone();
}
