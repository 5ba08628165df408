package com.lzy.okrx;

/*
 * Stand-in for okrx's RxAdapter (OkGo 2.x, library not served here), written from this app's
 * callers: a cold Observable that runs the call on Schedulers.io() by itself, emits the converted
 * body and completes; non-2xx answers and I/O failures go to onError; unsubscribing cancels.
 */

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class RxAdapter<T> implements CallAdapter<T, Observable<T>> {

    public static <T> RxAdapter<T> create() {
        return new RxAdapter<>();
    }

    @Override
    public Observable<T> adapt(Call<T> call) {
        return Observable.<T>create(subscriber -> {
            Call<T> c = call.clone();
            subscriber.add(Subscriptions.create(c::cancel));
            T t;
            try {
                t = c.execute();
            } catch (Throwable e) {
                if (!subscriber.isUnsubscribed()) subscriber.onError(e);
                return;
            }
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(t);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }
}
