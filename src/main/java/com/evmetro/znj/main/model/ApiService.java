package com.evmetro.znj.main.model;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.forum.model.ForumPost;
import com.evmetro.znj.community.forum.model.ForumReply;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.mainpage.model.UploadAvatarBean;
import com.evmetro.znj.mine.recharge.RechargeInfo;
import com.evmetro.znj.mine.recharge.RechargeItem;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.radio.bcastlive.bean.GbDetail;
import com.evmetro.znj.radio.bcastlive.bean.RadioPost;
import com.evmetro.znj.radio.formdetail.bean.RadioComment;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The server's endpoints outside the local-life and signed-in-user services: the time, the
 * forum, the radio, ads, verify codes and the login password, the avatar upload and recharge.
 */
public interface ApiService {

    /**
     * The server's time in seconds.
     */
    @GET("common/timestamp")
    Observable<JsonCallback<Integer>> getTimeStamp();

    /**
     * A page of forum posts, pinned first: of the forum when forumId is not null, about the goods
     * when goodsId is not null.
     */
    @GET("forum/posts")
    Observable<JsonCallback<List<ForumPost>>> getForumPosts(@Query("forumId") Integer forumId,
                                                            @Query("goodsId") String goodsId,
                                                            @Query("page") int page);

    @GET("forum/detail")
    Observable<JsonCallback<ForumPost>> getForumPostDetail(@Query("postId") int postId);

    @GET("forum/replies")
    Observable<JsonCallback<List<ForumReply>>> getForumReplies(@Query("postId") int postId,
                                                               @Query("page") int page);

    /** images: the uploaded pictures' addresses, comma separated. */
    @FormUrlEncoded
    @POST("forum/reply")
    Observable<JsonCallback<ForumReply>> replyForumPost(@Field("postId") int postId,
                                                        @Field("content") String content,
                                                        @Field("images") String images,
                                                        @Field("isAnonymous") int isAnonymous);

    /** Whether the signed-in user administers the forum. */
    @GET("forum/admin")
    Observable<JsonCallback<Boolean>> checkForumAdmin(@Query("forumId") String forumId);

    @Multipart
    @POST("forum/upload")
    Observable<JsonCallback<ImageInfo>> uploadForumPicture(@Part MultipartBody.Part file);

    /** A new post: subject, html (url-encoded), forumId, isAnonymous, and color, isTop, goodsId. */
    @FormUrlEncoded
    @POST("forum/post")
    Observable<BaseJsonCallback> postForum(@FieldMap Map<String, Object> params);

    @GET("goods/search")
    Observable<JsonCallback<List<ProductInfo>>> searchGoods(@Query("keyword") String keyword,
                                                            @Query("page") int page);

    // Radio: stations, collect, the stations' forum posts and their comments, uploads.

    @GET("radio/station/list")
    Observable<JsonCallback<List<GbDetail>>> getRadioStations();

    /** Toggles the collect state; answers the new one. */
    @FormUrlEncoded
    @POST("radio/station/collect")
    Observable<JsonCallback<Boolean>> collectRadioStation(@Field("stationId") int stationId);

    @GET("radio/post/list")
    Observable<JsonCallback<List<RadioPost>>> getRadioPosts(@Query("stationId") int stationId);

    /** images: the uploaded pictures' urls, comma-separated. */
    @FormUrlEncoded
    @POST("radio/post/save")
    Observable<JsonCallback<RadioPost>> saveRadioPost(@Field("stationId") int stationId, @Field("programId") int programId,
                                                      @Field("content") String content, @Field("images") String images,
                                                      @Field("anonymous") int anonymous);

    @GET("radio/post/detail")
    Observable<JsonCallback<RadioPost>> getRadioPostDetail(@Query("postId") int postId);

    @FormUrlEncoded
    @POST("radio/post/recommend")
    Observable<JsonCallback<RadioPost>> recommendRadioPost(@Field("postId") int postId);

    /** order 0: oldest first, 1: newest first. */
    @GET("radio/comment/list")
    Observable<JsonCallback<List<RadioComment>>> getRadioComments(@Query("postId") int postId, @Query("order") int order);

    @FormUrlEncoded
    @POST("radio/comment/save")
    Observable<JsonCallback<RadioComment>> saveRadioComment(@Field("postId") int postId, @Field("content") String content,
                                                            @Field("images") String images, @Field("voiceUrl") String voiceUrl,
                                                            @Field("voiceSeconds") int voiceSeconds, @Field("anonymous") int anonymous);

    /** Uploads the part "file"; answers its url. */
    @Multipart
    @POST("radio/upload")
    Observable<JsonCallback<String>> uploadRadioFile(@Part MultipartBody.Part file);

    /**
     * The ads shown above a news category's articles.
     */
    @GET("gdmmArticleCat/adList")
    Observable<JsonCallback<List<AdInfo>>> getNewsCategoryAds(@Query("catId") String catId);

    /** Uploads an image (the multipart field "Filedata"); the answer carries its url. */
    @Multipart
    @POST("upload/avatar")
    Observable<JsonCallback<UploadAvatarBean>> uploadAvatar(@Part("fileName") RequestBody fileName, @Part MultipartBody.Part file);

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

    /**
     * The ads of a place (module and code); id narrows them to one thing and may be null.
     */
    @GET("advert/toolbar")
    Observable<JsonCallback<List<AdInfo>>> getToolbarAdList(@Query("module") String module, @Query("code") String code,
                                                            @Query("id") String id);

    /**
     * The recharge screen's data: the user and the payments.
     */
    @GET("recharge/info")
    Observable<JsonCallback<RechargeItem>> getRechargeInfo();

    @FormUrlEncoded
    @POST("recharge/submit")
    Observable<JsonCallback<RechargeInfo>> sendRechargeRequest(@Field("amount") double amount, @Field("paymentId") int paymentId);
}
