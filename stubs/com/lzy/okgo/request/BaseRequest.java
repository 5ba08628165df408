package com.lzy.okgo.request;

/*
 * Stand-in for OkGo 2.x's BaseRequest (library not served here), written from this app's callers.
 * Requests run on okhttp; getCall ties the converter's type to the adapter's, so calls chained
 * straight off it keep their element type.
 */

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected Object tag;
    /** Form fields in the order added: key, value pairs. */
    protected final List<String[]> params = new ArrayList<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * Adds a field; by default (or with isReplace true) an earlier value of the same key is dropped.
     */
    public R params(String key, String value, boolean... isReplace) {
        if (isReplace.length == 0 || isReplace[0]) {
            for (Iterator<String[]> it = params.iterator(); it.hasNext(); ) {
                if (it.next()[0].equals(key)) it.remove();
            }
        }
        params.add(new String[]{key, value});
        return (R) this;
    }

    /** The okhttp request for this url, fields and tag. */
    protected abstract Request generateRequest();

    /**
     * Wraps the request in a Call whose execute() runs it and converts the body, then lets the
     * adapter turn it into what the caller wants (with RxAdapter an Observable).
     */
    public <T, E> E getCall(Converter<T> converter, CallAdapter<T, E> adapter) {
        return adapter.adapt(new OkCall<>(this, converter));
    }

    /**
     * Runs the request asynchronously. onBefore is called here (on the caller's thread, the main
     * thread in this app); onSuccess and onError are posted to the main thread.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        OkGo.getOkHttpClient().newCall(generateRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                MAIN.post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    IOException e = new IOException("HTTP " + response.code() + " " + response.message());
                    MAIN.post(() -> callback.onError(call, response, e));
                    return;
                }
                try {
                    T t = callback.convertSuccess(response);
                    MAIN.post(() -> callback.onSuccess(t, call, response));
                } catch (Exception e) {
                    response.close();
                    MAIN.post(() -> callback.onError(call, response, e));
                }
            }
        });
    }

    /**
     * One run of the request per execute(); clone() gives a fresh one for the next subscriber.
     */
    private static class OkCall<T> implements Call<T> {
        private final BaseRequest<?> request;
        private final Converter<T> converter;
        private volatile okhttp3.Call rawCall;
        private volatile boolean canceled;

        OkCall(BaseRequest<?> request, Converter<T> converter) {
            this.request = request;
            this.converter = converter;
        }

        @Override
        public T execute() throws Exception {
            okhttp3.Call call = OkGo.getOkHttpClient().newCall(request.generateRequest());
            rawCall = call;
            if (canceled) call.cancel();
            Response response = call.execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            try {
                return converter.convertSuccess(response);
            } finally {
                response.close();
            }
        }

        @Override
        public void cancel() {
            canceled = true;
            okhttp3.Call call = rawCall;
            if (call != null) call.cancel();
        }

        @Override
        public Call<T> clone() {
            return new OkCall<>(request, converter);
        }
    }
}
