package com.evmetro.znj.main.model;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.advert.model.AdInfo;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The server's common endpoints (verify codes, uploads, time).
 */
public interface ApiService {

    /**
     * The ads shown above a news category's articles.
     */
    @GET("gdmmArticleCat/adList")
    Observable<JsonCallback<List<AdInfo>>> getNewsCategoryAds(@Query("catId") String catId);
}
