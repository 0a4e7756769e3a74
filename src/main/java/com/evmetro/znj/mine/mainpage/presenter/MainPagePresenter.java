/*
 * Presents one user's home page, fixed to the user id given at construction. getData loads the
 * page into the main view. The community tab gets posts and replies together, while the FM tab
 * gets them through two separate calls. Follow, shield and profile edits share changeThenReload,
 * which sends the change and then calls getData so the view shows the page as the server now has
 * it. Every subscription is handed to addSubscribe.
 */
package com.evmetro.znj.mine.mainpage.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.mainpage.model.UserPageBean;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

/**
 * Loads the home page of one user and its lists, and sends follow, shield and profile changes;
 * each change reloads the page.
 */
public class MainPagePresenter extends RxPresenter implements MainPageContract.Presenter {

    /**
     * These are the values of the type parameter of getUserPosts and getUserReplies.
     */
    private static final String TYPE_COMMUNITY = "community";
    private static final String TYPE_FM = "fm";

    private final MainPageContract.View mView;
    private final int mUserId;

    public MainPagePresenter(MainPageContract.View view, int userId) {
        mView = view;
        mUserId = userId;
        // Registration comes last, after both fields are set, so a view that calls back from
        // setPresenter finds them ready.
        mView.setPresenter(this);
    }

    /**
     * The service is fetched from the RetrofitManager singleton on every call rather than kept in
     * a field.
     */
    private static UserService service() {
        return RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getData() {
        addSubscribe(service().getUserHomePage(mUserId)
                .map(RxUtil.<UserPageBean>transformerJson())
                .compose(RxUtil.<UserPageBean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<UserPageBean>(mView) {
                    @Override
                    public void onNext(UserPageBean bean) {
                        mView.showUserPage(bean);
                    }
                }));
    }

    @Override
    public void loadCommunityTabDataFirst(final MainPageContract.CommunityView view) {
        // zip emits once, after both the post list and the reply list have arrived. An error in
        // either ends the combined stream, so showCommunityFirst gets both lists or is not called.
        addSubscribe(Observable.zip(posts(TYPE_COMMUNITY), replies(TYPE_COMMUNITY),
                new BiFunction<List<PostItemBean>, List<ReplyItemBean>, Object[]>() {
                    @Override
                    public Object[] apply(List<PostItemBean> posts, List<ReplyItemBean> replies) {
                        // The order matters: onNext casts index 0 to the posts and index 1 to the
                        // replies.
                        return new Object[]{posts, replies};
                    }
                })
                .compose(RxUtil.<Object[]>transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<Object[]>(view) {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(Object[] lists) {
                        view.showCommunityFirst((List<PostItemBean>) lists[0], (List<ReplyItemBean>) lists[1]);
                    }
                }));
    }

    @Override
    public void loadFMPosts(final MainPageContract.FMPostView view) {
        // The FM posts load on their own, independently of loadFMReplies, each feeding its own tab
        // view.
        addSubscribe(posts(TYPE_FM).compose(RxUtil.<List<PostItemBean>>transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<List<PostItemBean>>(view) {
                    @Override
                    public void onNext(List<PostItemBean> posts) {
                        view.showFMPosts(posts);
                    }
                }));
    }

    @Override
    public void loadFMReplies(final MainPageContract.FMReplyView view) {
        addSubscribe(replies(TYPE_FM).compose(RxUtil.<List<ReplyItemBean>>transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<List<ReplyItemBean>>(view) {
                    @Override
                    public void onNext(List<ReplyItemBean> replies) {
                        view.showFMReplies(replies);
                    }
                }));
    }

    @Override
    public void doOrUndoFollow(boolean follow) {
        changeThenReload(service().follow(mUserId, follow));
    }

    @Override
    public void shieldUser(boolean shield) {
        changeThenReload(service().shield(mUserId, shield));
    }

    @Override
    public void editUserInfo(String field, String value) {
        // Unlike follow and shield, the edit takes no user id, but the reload that follows still
        // fetches mUserId's page.
        changeThenReload(service().editUserInfo(field, value));
    }

    private Observable<List<PostItemBean>> posts(String type) {
        return service().getUserPosts(mUserId, type).map(RxUtil.<List<PostItemBean>>transformerJson());
    }

    private Observable<List<ReplyItemBean>> replies(String type) {
        return service().getUserReplies(mUserId, type).map(RxUtil.<List<ReplyItemBean>>transformerJson());
    }

    private void changeThenReload(Observable<BaseJsonCallback> change) {
        // transformerBaseJson turns the bare response into a Boolean. onNext reloads whatever
        // value arrives, while an error or a stream that ends without a value leaves the page as
        // it was.
        addSubscribe(change.map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean ok) {
                        getData();
                    }
                }));
    }
}
