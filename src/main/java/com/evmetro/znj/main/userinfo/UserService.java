package com.evmetro.znj.main.userinfo;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.login.entity.UserInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.refund.RefundItem;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's endpoints of the signed-in user (profile, orders, authentication).
 */
public interface UserService {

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
