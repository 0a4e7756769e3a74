package com.evmetro.znj.photo.choose;

import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

/**
 * Sends local files to the upload endpoints: the multipart "file" part they take, and a forum
 * picture's upload.
 */
public class FileUpload {

    /** The file at the path as the "file" part of a multipart form. */
    public static MultipartBody.Part part(String path, String mediaType) {
        File file = new File(path);
        return MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse(mediaType), file));
    }

    /** Uploads the picture at the path for a forum post or reply. */
    public static Observable<ImageInfo> forumPicture(String path) {
        return RetrofitManager.getInstance().getApiService().uploadForumPicture(part(path, "image/jpeg"))
                .map(RxUtil.<ImageInfo>transformerJson());
    }
}
