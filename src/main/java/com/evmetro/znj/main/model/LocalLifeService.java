package com.evmetro.znj.main.model;

import com.evmetro.lib.http.JsonCallback;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

/**
 * The server's local-life endpoints (shops, messages, cart).
 */
public interface LocalLifeService {

    /**
     * The shops of the local-life home.
     */
    @GET("gdmmStore/list")
    Observable<JsonCallback<List<LocalLifeShop>>> getLocalLifeShops();

    /**
     * The signed-in user's unread message and cart counts.
     */
    @GET("gdmmUser/badgeCount")
    Observable<JsonCallback<BadgeCount>> getBadgeCount();
}
