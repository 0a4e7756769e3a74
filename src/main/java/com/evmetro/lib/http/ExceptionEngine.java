/*
 * Maps a request's failure to an ApiException by its type, checked in order: an ApiException is
 * returned unchanged, an HTTP error keeps its status code, and I/O, JSON parse and other errors
 * get NETWORK_ERROR, PARSE_ERROR or UNKNOWN.
 */
package com.evmetro.lib.http;

import com.evmetro.lib.http.exception.ApiException;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns any error of a request into an ApiException with a code and a message to show.
 */
public class ExceptionEngine {

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            return new ApiException(((HttpException) e).code(), "网络错误", null);
        }
        if (e instanceof IOException) {
            return new ApiException(ApiException.NETWORK_ERROR, "网络异常", null);
        }
        if (e instanceof JsonParseException) {
            return new ApiException(ApiException.PARSE_ERROR, "解析数据异常", null);
        }
        // The fallback passes on e's own message, which may be null.
        return new ApiException(ApiException.UNKNOWN, e.getMessage(), null);
    }
}
