package com.quavizo.qfish.okgo;

import com.lzy.okgo.convert.Converter;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Use gson convert result to a Bean
 */
public class GsonConverter<T> implements Converter<T> {
    private final Type type;

    /**
     * type is the bean's full type, e.g. new TypeToken<BaseData<User>>() {}.getType(), since T
     * itself is erased at run time.
     */
    public GsonConverter(Type type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertSuccess(Response response) throws Exception {
        // string() consumes the whole body, so the response cannot be read again after this.
        return Convert.fromJson(response.body().string(), type);
    }
}
