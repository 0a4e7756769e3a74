package com.evmetro.znj.main.userinfo;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifyBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The server's endpoints of the signed-in user (profile, orders, authentication).
 */
public interface UserService {

    /**
     * The ways of real-name authentication with their tries left.
     */
    @GET("user/auth/state")
    Observable<JsonCallback<AuthenticationBean>> getUserAuthState();

    /**
     * Authenticates the user with the name and ID number.
     */
    @FormUrlEncoded
    @POST("user/auth/id")
    Observable<BaseJsonCallback> doAuthentication(@Field("realName") String name, @Field("idNumber") String id);

    /**
     * Begins a face certification through the platform; the certifying app returns to returnUrl.
     */
    @FormUrlEncoded
    @POST("user/auth/zm/url")
    Observable<JsonCallback<ZMCertifyBean>> getZMCertificationUrl(@Field("platform") String platform,
                                                                  @Field("certType") String certType,
                                                                  @Field("realName") String name,
                                                                  @Field("idNumber") String id,
                                                                  @Field("returnUrl") String returnUrl);

    /**
     * Reports the certification's result (passed 1 or 0) for the business number.
     */
    @FormUrlEncoded
    @POST("user/auth/zm/result")
    Observable<BaseJsonCallback> sendZMCertifyResult(@Field("realName") String name,
                                                     @Field("idNumber") String id,
                                                     @Field("authType") String authType,
                                                     @Field("bizNo") String bizNo,
                                                     @Field("passed") int passed);

    /**
     * The user's real-name authentication: name, ID number and way.
     */
    @GET("user/auth/info")
    Observable<JsonCallback<AuthenticationBean>> getAuthenticationInfo();
}
