package com.evmetro.znj.news;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;

import java.util.List;

/**
 * A news article's detail screen (local or ChinaSo) and its presenter.
 */
public interface NewsDetailContract {

    interface View extends BaseView<Presenter> {
        void showUI(NewsContentItem detail);

        void showChinasoNews(String html);

        void showLocalNews(String html);

        /**
         * A page of comments: the first page (more false) replaces the list, a later one (true)
         * is added to it.
         */
        void showNewsComment(List<NewsCommentItem> comments, String serverTime, boolean more);

        void commentSendSuccess();

        void isShowMessagePoint(int hasNotReadMsg, int notReadMsgNum);
    }

    interface Presenter extends BasePresenter {
        void getChinasoData(String url);

        void getLocalData();

        /**
         * The menu below parent; the unread flag and count mark its messages item.
         */
        void showRightPopwindow(android.view.View parent, int hasNotReadMsg, int notReadMsgNum);
    }
}
