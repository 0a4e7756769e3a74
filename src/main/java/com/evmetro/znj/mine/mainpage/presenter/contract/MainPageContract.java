package com.evmetro.znj.mine.mainpage.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.mainpage.model.UserPageBean;

import java.util.List;

/**
 * A user's home page: the page itself, its community and FM lists, following, shielding and
 * editing one's own profile.
 */
public interface MainPageContract {

    interface View extends BaseView<Presenter> {
        void showUserPage(UserPageBean bean);
    }

    interface CommunityView extends BaseView<Presenter> {
        void showCommunityFirst(List<PostItemBean> posts, List<ReplyItemBean> replys);
    }

    interface FMPostView extends BaseView<Presenter> {
        void showFMPosts(List<PostItemBean> posts);
    }

    interface FMReplyView extends BaseView<Presenter> {
        void showFMReplies(List<ReplyItemBean> replies);
    }

    interface Presenter extends BasePresenter {
        void loadCommunityTabDataFirst(CommunityView view);

        void loadFMPosts(FMPostView view);

        void loadFMReplies(FMReplyView view);

        void doOrUndoFollow(boolean follow);

        void shieldUser(boolean shield);

        /**
         * Changes a field of the signed-in user's profile, then reloads the page.
         */
        void editUserInfo(String field, String value);
    }
}
