package com.evmetro.znj.main.userinfo;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.login.entity.UserInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * The server's endpoints of the signed-in user (profile, orders, authentication).
 */
public interface UserService {

    /**
     * The signed-in user as the server has them now (the mine tab's header).
     */
    @GET("user/info")
    Observable<JsonCallback<UserInfo>> getUserCenterInfo();
}
