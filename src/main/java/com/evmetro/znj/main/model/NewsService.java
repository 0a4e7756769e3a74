package com.evmetro.znj.main.model;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 新闻接口
 */
public interface NewsService {
    /**
     * 获取新闻中心数据
     *
     * @param catid           分类ID
     * @param currentPage     当前页
     * @param pageSize        每页多少条数据
     */
    @GET("gdmmArticle/list")
    Observable<JsonCallback<NewsArticlesResponse>> getNewsArticles(@Query("catId") String catid,
                                                                   @Query("currentPage") int currentPage,
                                                                   @Query("pageSize") String pageSize, @Query("lastCreateTime") String lastCreateTime);

    /**
     * 获取新闻类型列表
     */
    @GET("gdmmArticleCat/list")
    @Headers("Connection:close")
    Observable<JsonCallback<List<NewsCategory>>> getNewsCategories();

    /**
     * 获取本地新闻详情
     */
    @FormUrlEncoded
    @POST("gdmmArticle/detail")
    Observable<JsonCallback<NewsContentItem>> getLocalNewsDetail(@Field("articleId") String articleId);

    /**
     * 获取中搜新闻
     */
    @POST
    Call<ResponseBody> getChinaSoNews(@Url String url);


    /**
     * 获取评论列表
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<NewsCommentItem>>> getNewsCommentList(@FieldMap Map<String, String> map);

    /**
     * 获取评论子评论列表
     *
     * @param commentId    评论id
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<List<NewsCommentItem>>> getNewsCommentChildAll(@Field("service_name") String service_name, @Field("method_name") String method_name, @Field("commentId") String commentId);

    /**
     * 发送评论
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> sendNewsCommentRequest(@FieldMap Map<String, String> map);

}
