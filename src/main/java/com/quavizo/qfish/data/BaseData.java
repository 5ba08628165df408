package com.quavizo.qfish.data;

/**
 * The envelope of every API reply: {"state": "ok"|"err", "msg": text, "data": T}. The fields are
 * filled by Gson and stay null when the reply leaves them out.
 */
public class BaseData<T> {

    private String state;
    private String msg;
    private T data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * True only for the state "ok"; a missing state counts as a failure.
     */
    public boolean isOk() {
        return "ok".equals(state);
    }

    @Override
    public String toString() {
        return "BaseData{" +
                "state='" + state + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
