package com.evmetro.znj.main.model;

import com.evmetro.lib.http.JsonCallback;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The server's common endpoints (verify codes, uploads, time).
 */
public interface ApiService {

    /**
     * The server's time in seconds.
     */
    @GET("common/timestamp")
    Observable<JsonCallback<Integer>> getTimeStamp();
}
