/*
 * Turns the live page's comment bar into a forum post. sendComment uploads the chosen photos,
 * saves a post with the returned images for the parent's station and program, and hands the saved
 * post back to the parent. The parent fragment must implement CommentTarget. Every request joins
 * mDisposable, which is cleared when the view goes.
 */
package com.evmetro.znj.broadcast.vdetail;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.radio.RadioFiles;
import com.evmetro.znj.radio.bcastlive.bean.RadioPost;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The live page's comment bar: a comment (text or photos, anonymous or not) becomes a post of the
 * station's forum, which the parent fragment (a CommentTarget) then shows.
 */
public class LiveMessageFragment extends MessageFragment<BasePresenter> {

    /** The live page the bar belongs to. */
    public interface CommentTarget {
        int getStationId();

        int getProgramId();

        void onCommentSent(RadioPost post);
    }

    private final CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * 0 or 1, sent with each post and flipped on each anonymous click.
     */
    private int anonymous;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_message;
    }

    /** Keeps the anonymous state that MessageFragment toggles. */
    @Override
    void anonyOnClick() {
        super.anonyOnClick();
        anonymous = 1 - anonymous;
    }

    @Override
    public void onDestroyView() {
        // Disposes pending requests before the views are released, so no result reaches etReply
        // afterwards.
        mDisposable.clear();
        super.onDestroyView();
    }

    @Override
    protected void sendComment(final String sendMsg, List<String> photos) {
        if (StringUtils.isEmpty(sendMsg) && ListUtils.isEmpty(photos)) {
            return;
        }
        // The cast throws ClassCastException if the parent fragment is not a CommentTarget.
        final CommentTarget target = (CommentTarget) getParentFragment();
        // Photos upload first and their result feeds saveRadioPost, so the post is saved only
        // after the upload has emitted; a null photo list is passed on as an empty one.
        mDisposable.add(RadioFiles.upload(photos == null ? new ArrayList<String>() : photos)
                .flatMap(images -> RetrofitManager.getInstance().getApiService()
                        .saveRadioPost(target.getStationId(), target.getProgramId(), sendMsg, images, anonymous))
                .map(RxUtil.<RadioPost>transformerJson())
                .compose(RxUtil.<RadioPost>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<RadioPost>(this) {
                    @Override
                    public void onNext(RadioPost post) {
                        etReply.setText("");
                        target.onCommentSent(post);
                    }
                }));
    }
}
