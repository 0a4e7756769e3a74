package com.evmetro.znj.community.forum.presenter;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.forum.model.ForumPost;
import com.evmetro.znj.community.forum.model.ForumReply;
import com.evmetro.znj.main.model.ApiService;
import com.evmetro.znj.photo.choose.FileUpload;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

import java.util.List;

/**
 * Loads forum posts (a forum's or a goods' list, one post's detail and replies) and sends replies
 * with their pictures. The view implements the parts it shows.
 */
public class ForumPresenter extends RxPresenter {

    /** A list of posts. */
    public interface ListView extends BaseView<Object> {
        void showPosts(List<ForumPost> posts);
    }

    /** A post with its replies. */
    public interface DetailView extends BaseView<Object> {
        void showPost(ForumPost post);

        /** A page of replies; page 1 replaces the list. */
        void showReplies(List<ForumReply> replies, int page);

        void showReplySuccess(ForumReply reply);
    }

    private final BaseView mView;
    private final ApiService mApiService;

    public ForumPresenter(BaseView view) {
        mView = view;
        mApiService = RetrofitManager.getInstance().getApiService();
    }

    /** The first page of posts of the forum (when not null) about the goods (when not null). */
    public void fetchPosts(Integer forumId, String goodsId) {
        addSubscribe(mApiService.getForumPosts(forumId, goodsId, 1)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<ForumPost>>(mView) {
                    @Override
                    public void onNext(List<ForumPost> posts) {
                        ((ListView) mView).showPosts(posts);
                    }
                }));
    }

    public void fetchPost(int postId) {
        addSubscribe(mApiService.getForumPostDetail(postId)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<ForumPost>(mView) {
                    @Override
                    public void onNext(ForumPost post) {
                        ((DetailView) mView).showPost(post);
                    }
                }));
    }

    public void fetchReplies(int postId, int page) {
        addSubscribe(mApiService.getForumReplies(postId, page)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen(mView))
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<ForumReply>>(mView) {
                    @Override
                    public void onNext(List<ForumReply> replies) {
                        ((DetailView) mView).showReplies(replies, page);
                    }
                }));
    }

    /** Uploads the pictures at the paths, then sends the reply with their addresses. */
    public void reply(int postId, String content, List<String> paths, int isAnonymous) {
        addSubscribe(Observable.fromIterable(paths)
                .concatMap(FileUpload::forumPicture)
                .map(info -> info.getImgUrl())
                .toList().toObservable()
                .flatMap(urls -> mApiService.replyForumPost(postId, content, String.join(",", urls), isAnonymous))
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<ForumReply>(mView) {
                    @Override
                    public void onNext(ForumReply reply) {
                        ((DetailView) mView).showReplySuccess(reply);
                    }
                }));
    }
}
