package com.evmetro.znj.main.model;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.community.forum.model.ForumPost;
import com.evmetro.znj.community.forum.model.ForumReply;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.photo.choose.ImageInfo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The server's common endpoints (verify codes, uploads, time).
 */
public interface ApiService {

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
}
