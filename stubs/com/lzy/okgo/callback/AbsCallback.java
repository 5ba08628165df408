package com.lzy.okgo.callback;

/*
 * Stand-in for OkGo 2.x's AbsCallback (library not served here), written from this app's callers.
 * BaseRequest.execute calls onBefore on the caller's thread and the others on the main thread.
 */

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> implements Converter<T> {

    /** Before the request goes out. */
    public void onBefore(BaseRequest request) {
    }

    public abstract void onSuccess(T t, Call call, Response response);

    /** A failed request; response is null when no answer came. */
    public void onError(Call call, Response response, Exception e) {
        e.printStackTrace();
    }

    /** Download progress: bytes so far, total bytes (-1 if unknown), 0..1, bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
