package com.evmetro.znj.main.userinfo;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.mainpage.model.UserPageBean;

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
}
