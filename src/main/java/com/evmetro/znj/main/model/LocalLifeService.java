package com.evmetro.znj.main.model;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.locallife.message.HasMessageBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's local-life endpoints (shops, messages, cart).
 */
public interface LocalLifeService {

    /**
     * Whether the signed-in user has unread messages.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<HasMessageBean>> hasNotReadMessage(@Field("service_name") String serviceName,
                                                             @Field("method_name") String methodName);
}
