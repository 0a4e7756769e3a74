/*
 * Carries out EditorContract's presenter calls over the app's ApiService and FileUpload and feeds
 * each result back into the view it was built with. Every request is handed to addSubscribe and
 * passes through RxUtil's retry transformer. The uploads and the submit also apply the loading
 * indicator; the admin check does not.
 */
package com.evmetro.znj.community.forum.post;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.ApiService;
import com.evmetro.znj.photo.choose.FileUpload;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Talks to the server for a new post's screen.
 */
public class EditorPresenter extends RxPresenter implements EditorContract.Presenter {

    private final EditorContract.View mView;
    private final ApiService mApiService;

    public EditorPresenter(EditorContract.View view) {
        mView = view;
        // The API service comes from the shared RetrofitManager instance rather than being passed
        // in.
        mApiService = RetrofitManager.getInstance().getApiService();
    }

    @Override
    public void checkAdminPermission(String forumId) {
        // The JSON mapping must yield a Boolean, which goes straight to showHasAdminPermission.
        addSubscribe(mApiService.checkForumAdmin(forumId)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean isAdmin) {
                        mView.showHasAdminPermission(isAdmin);
                    }
                }));
    }

    @Override
    public void uploadPictures(List<String> paths) {
        // concatMap uploads one path at a time in input order, and toList waits for all of them.
        // For example, paths [a, b, c] give one appendMediaFile call with three ImageInfo in that
        // order.
        addSubscribe(Observable.fromIterable(paths)
                .concatMap(FileUpload::forumPicture)
                .toList().toObservable()
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<ImageInfo>>(mView) {
                    @Override
                    public void onNext(List<ImageInfo> infos) {
                        mView.appendMediaFile(infos);
                    }
                }));
    }

    @Override
    public void uploadSinglePic(String path) {
        addSubscribe(FileUpload.forumPicture(path)
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<ImageInfo>(mView) {
                    @Override
                    public void onNext(ImageInfo info) {
                        mView.appendMediaFile(info);
                    }
                }));
    }

    @Override
    public void submitEditContent(Map<String, Object> params) {
        // onNext ignores the Boolean value: any emission counts as success and closes the screen
        // through showPostSuccess.
        addSubscribe(mApiService.postForum(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean success) {
                        mView.showPostSuccess();
                    }
                }));
    }
}
