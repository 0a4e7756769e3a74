package com.evmetro.znj.main.model;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.mine.mainpage.model.UploadAvatarBean;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The server's common endpoints (verify codes, uploads, time).
 */
public interface ApiService {

    /** Uploads an image (the multipart field "Filedata"); the answer carries its url. */
    @Multipart
    @POST("upload/avatar")
    Observable<JsonCallback<UploadAvatarBean>> uploadAvatar(@Part("fileName") RequestBody fileName, @Part MultipartBody.Part file);
}
