package com.evmetro.znj.radio;

import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads the radio pages' local files (pictures, voice) one after another.
 */
public class RadioFiles {

    /** The uploaded files' urls, comma-separated ("" for none). */
    public static Observable<String> upload(List<String> paths) {
        return Observable.fromIterable(paths)
                .concatMap(path -> {
                    File file = new File(path);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                    return RetrofitManager.getInstance().getApiService().uploadRadioFile(part)
                            .map(RxUtil.<String>transformerJson());
                })
                .reduce("", (urls, url) -> urls.isEmpty() ? url : urls + "," + url)
                .toObservable();
    }
}
