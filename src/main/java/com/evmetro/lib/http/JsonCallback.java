package com.evmetro.lib.http;

/**
 * The envelope with its data.
 */
public class JsonCallback<T> extends BaseJsonCallback {
    private T data;

    public T getData() {
        return data;
    }
}
