package com.evmetro.znj.main.model;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.locallife.pay.entity.ResponseCreateOrderItem;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.mine.recharge.PaymentInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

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

    /**
     * The shop whose QR code holds this code.
     */
    @GET("scanpay/shop")
    Observable<JsonCallback<ShopInfoBean>> getShopByCode(@Query("code") String code);

    /**
     * The payments a scanned shop can be paid with online.
     */
    @GET("scanpay/payments")
    Observable<JsonCallback<List<PaymentInfo>>> getOnlinePayOptions();

    @FormUrlEncoded
    @POST("scanpay/createOrder")
    Observable<JsonCallback<ResponseCreateOrderItem>> createScanPayOrder(@Field("shopId") String shopId, @Field("amount") String amount,
                                                                        @Field("paymentId") int paymentId);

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
