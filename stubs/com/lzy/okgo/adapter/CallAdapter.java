package com.lzy.okgo.adapter;

/*
 * Stand-in for OkGo 2.x's CallAdapter (library not served here), written from this app's callers.
 * Unlike the library, T (the converted type) is tied to E (the adapted result), so that
 * getCall(new StringConvert(), RxAdapter.create()) gives Observable<String> even when chained.
 */

public interface CallAdapter<T, E> {

    E adapt(Call<T> call);
}
