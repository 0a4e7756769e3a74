package com.evmetro.znj.main.model;

import com.evmetro.lib.http.BaseJsonCallback;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's common endpoints (verify codes, uploads, time).
 */
public interface ApiService {

    /**
     * Sends a verify code to the phone; line names what the code is for.
     */
    @FormUrlEncoded
    @POST("sms/send")
    Observable<BaseJsonCallback> obtainVerifyCode(@Field("phone") String phone, @Field("line") String line);

    @FormUrlEncoded
    @POST("sms/send")
    Observable<BaseJsonCallback> obtainVerifyCode(@Field("phone") String phone, @Field("line") String line,
                                                  @Field("uniqueToken") String uniqueToken, @Field("seconds") int seconds);

    /**
     * Checks the verify code last sent to the phone.
     */
    @FormUrlEncoded
    @POST("sms/check")
    Observable<BaseJsonCallback> checkVerifyCode(@Field("verifyCode") String verifyCode, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("sms/check")
    Observable<BaseJsonCallback> checkVerifyCode(@Field("phone") String phone, @Field("line") String line,
                                                 @Field("verifyCode") String verifyCode, @Field("uniqueToken") String uniqueToken);

    /**
     * Sets the login password of the phone's account, with the verify code sent to it.
     */
    @FormUrlEncoded
    @POST("user/password/reset")
    Observable<BaseJsonCallback> resetLoginPassword(@Field("phone") String phone, @Field("password") String password,
                                                    @Field("verifyCode") String verifyCode);
}
