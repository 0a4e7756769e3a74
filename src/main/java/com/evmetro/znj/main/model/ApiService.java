package com.evmetro.znj.main.model;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.radio.bcastlive.bean.GbDetail;
import com.evmetro.znj.radio.bcastlive.bean.RadioPost;
import com.evmetro.znj.radio.formdetail.bean.RadioComment;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.http.Field;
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
}
