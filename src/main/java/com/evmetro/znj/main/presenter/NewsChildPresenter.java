/*
 * Loads one news category's list for its view. getData asks for the first page of articles and the
 * category's ads at the same time, joins both answers into one NewsBean and resets the page
 * counter. getNewsArticlesForPage then asks for the page after mPage, passing the create time of
 * the last article shown. Any answer whose code is not a success is turned into a ServerMessage by
 * data, and every failure ends in onError.
 */
package com.evmetro.znj.main.presenter;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.main.model.NewsArticlesResponse;
import com.evmetro.znj.main.model.NewsBean;
import com.evmetro.znj.main.presenter.contract.NewsContract;
import com.evmetro.znj.util.RetrofitManager;

import io.reactivex.Observable;

/**
 * Loads a category's articles page by page, and its ads with the first page.
 */
public class NewsChildPresenter extends BasePresenter implements NewsContract.ChildPresenter {

    /**
     * Sent as a string, so each page holds up to 10 articles.
     */
    private static final String PAGE_SIZE = "10";

    private final NewsContract.ChildView mView;
    private final String mCatId;
    /**
     * The last page the view holds; getData sets it back to 1, and only a non-empty next page
     * moves it on.
     */
    private int mPage = 1;

    public NewsChildPresenter(NewsContract.ChildView view, String catId) {
        mView = view;
        mCatId = catId;
    }

    @Override
    public void getData() {
        RetrofitManager manager = RetrofitManager.getInstance();
        // zip waits for both answers; a failing code in either one throws inside the zipper, so
        // the whole load fails and the view never gets articles without ads, or ads without
        // articles.
        Observable<NewsBean> call = Observable.zip(
                manager.getNewsService().getNewsArticles(mCatId, 1, PAGE_SIZE, ""),
                manager.getApiService().getNewsCategoryAds(mCatId),
                (articles, ads) -> new NewsBean(data(ads), data(articles).getArticleList(),
                        String.valueOf(articles.getServerTime())));
        request(call, newsBean -> {
            // After a refresh the next request asks for page 2, whatever was loaded before.
            mPage = 1;
            mView.showContent(newsBean);
        }, this::onError);
    }

    @Override
    public void getNewsArticlesForPage(String lastCreateTime) {
        request(RetrofitManager.getInstance().getNewsService()
                .getNewsArticles(mCatId, mPage + 1, PAGE_SIZE, lastCreateTime)
                .map(NewsChildPresenter::data), response -> {
            // An empty page leaves mPage as it is, so the next call asks for the same page again;
            // with mPage at 3, an empty page 4 means the next request is page 4 once more.
            if (!ListUtils.isEmpty(response.getArticleList())) {
                mPage++;
            }
            mView.showNextPageArticles(response);
        }, this::onError);
    }

    private void onError(Throwable e) {
        showError(e);
        mView.onDataError();
    }

    /**
     * The answer's data; an answer that is not a success becomes a ServerMessage with its text.
     */
    private static <T> T data(JsonCallback<T> callback) {
        // A non-success code throws before getData is read, so callers never get the data of a
        // failed answer.
        if (callback.getCode() != BaseJsonCallback.CODE_SUCCESS) {
            throw new ServerMessage(callback.getMessage());
        }
        return callback.getData();
    }
}
