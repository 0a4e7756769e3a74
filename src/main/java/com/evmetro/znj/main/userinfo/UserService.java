package com.evmetro.znj.main.userinfo;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's endpoints of the signed-in user (profile, orders, authentication).
 */
public interface UserService {

    /**
     * A page of the user's orders of the status (0 = all) whose number, shop or goods hold the
     * keyword (null = any).
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<OrderInfo>>> queryOrderList(@Query("service_name") String serviceName, @Query("status") int status,
                                                             @Query("keyword") String keyword, @Query("page") int page,
                                                             @Query("page_size") int pageSize);

    /**
     * Runs an order action; "receiveGoods" answers the goods the user may like.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<List<ProductInfo>>> invokeGoods(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                            @Field("id") String orderId);

    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteOrder(@Field("service_name") String serviceName, @Field("id") int orderId);

    @GET("gdmm/detail")
    Observable<JsonCallback<OrderDetailInfo>> queryOrderDetail(@Query("service_name") String serviceName, @Query("id") int orderId);

    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> cancelOrder(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                             @Field("id") String orderId);

    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<PayParamItem>> getPayParams(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                        @Field("id") String orderId, @Field("pay_type") int payType);
}
