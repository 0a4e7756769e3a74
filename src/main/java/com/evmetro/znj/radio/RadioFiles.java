package com.evmetro.znj.radio;

import com.evmetro.znj.photo.choose.FileUpload;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

import java.util.List;

/**
 * Uploads the radio pages' local files (pictures, voice) one after another.
 */
public class RadioFiles {

    /** The uploaded files' urls, comma-separated ("" for none). */
    public static Observable<String> upload(List<String> paths) {
        return Observable.fromIterable(paths)
                .concatMap(path -> RetrofitManager.getInstance().getApiService()
                        .uploadRadioFile(FileUpload.part(path, "application/octet-stream"))
                        .map(RxUtil.<String>transformerJson()))
                .reduce("", (urls, url) -> urls.isEmpty() ? url : urls + "," + url)
                .toObservable();
    }
}
