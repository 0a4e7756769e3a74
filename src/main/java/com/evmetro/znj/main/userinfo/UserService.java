package com.evmetro.znj.main.userinfo;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.mainpage.model.UserPageBean;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.mine.refund.RefundItem;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifyBean;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;

import io.reactivex.Observable;

import java.util.List;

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

    /** A user's home page as the signed-in user sees it. */
    @GET("member/homePage")
    Observable<JsonCallback<UserPageBean>> getUserHomePage(@Query("userId") int userId);

    @FormUrlEncoded
    @POST("member/follow")
    Observable<BaseJsonCallback> follow(@Field("userId") int userId, @Field("follow") boolean follow);

    @FormUrlEncoded
    @POST("member/shield")
    Observable<BaseJsonCallback> shield(@Field("userId") int userId, @Field("shield") boolean shield);

    /** A user's posts; type is "community" or "fm". */
    @GET("member/posts")
    Observable<JsonCallback<List<PostItemBean>>> getUserPosts(@Query("userId") int userId, @Query("type") String type);

    @GET("member/replies")
    Observable<JsonCallback<List<ReplyItemBean>>> getUserReplies(@Query("userId") int userId, @Query("type") String type);

    /** Sets one field of the signed-in user's profile ("photo" adds to the photo wall). */
    @FormUrlEncoded
    @POST("member/edit")
    Observable<BaseJsonCallback> editUserInfo(@Field("field") String field, @Field("value") String value);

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

    @GET("balance/info")
    Observable<JsonCallback<BalanceInfo>> getAccountBalance();

    @GET("bank/list")
    Observable<JsonCallback<List<BankInfo>>> getBankCardList();

    /**
     * Whether the user has passed the real-name authentication.
     */
    @GET("user/realNameAuthStatus")
    Observable<JsonCallback<Boolean>> getRealNameAuthStatus();

    @GET("refund/info")
    Observable<JsonCallback<RefundItem>> getRefundInfo();

    /**
     * The fee of a withdrawal as a share of its amount, e.g. 0.006.
     */
    @GET("refund/feeRate")
    Observable<JsonCallback<Double>> getRefundPoundageFeeRatio();

    @GET("refund/tips")
    Observable<JsonCallback<String>> getRefundTips();

    /**
     * Withdraws the amount to the card; way 1 is free, 0 takes the fee.
     */
    @FormUrlEncoded
    @POST("refund/submit")
    Observable<BaseJsonCallback> submitRefund(@Field("bankId") int bankId, @Field("amount") double amount,
                                              @Field("fee") double fee, @Field("way") int way);

    /**
     * The signed-in user as the server has them now (the mine tab's header).
     */
    @GET("user/info")
    Observable<JsonCallback<UserInfo>> getUserCenterInfo();
}
