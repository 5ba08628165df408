package com.quavizo.qfish.okgo;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.convert.Converter;

import okhttp3.Response;

/**
 * Use gson convert result to a Bean
 */
public class GsonConverter<T> implements Converter<T> {
    @SuppressWarnings("unchecked")
    @Override
    public T convertSuccess(Response response) throws Exception {
        // string() consumes the whole body, so the response cannot be read again after this.
        final T s = Convert.fromJson(response.body().string(), new TypeToken<T>() {
        }.getType());
        return s;
    }
}
