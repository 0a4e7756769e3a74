package com.evmetro.znj.main.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.main.model.NewsArticlesResponse;
import com.evmetro.znj.main.model.NewsBean;

/**
 * A news category's list and its presenter.
 */
public interface NewsContract {

    interface ChildView extends BaseView<ChildPresenter> {
        void showContent(NewsBean newsBean);

        void showNextPageArticles(NewsArticlesResponse articlesResponse);

        void onDataError();
    }

    interface ChildPresenter extends BasePresenter {
        /**
         * Loads the page after the one shown, from the articles older than lastCreateTime.
         */
        void getNewsArticlesForPage(String lastCreateTime);
    }
}
