package com.evmetro.znj.community.forum.post;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.photo.choose.ImageInfo;

import java.util.List;
import java.util.Map;

/**
 * A new forum post: the forum admin check, the picture uploads and the submit.
 */
public interface EditorContract {

    interface View extends BaseView<Presenter> {

        void appendMediaFile(ImageInfo info);

        void appendMediaFile(List<ImageInfo> infos);

        void showHasAdminPermission(boolean isAdmin);

        void showPostSuccess();
    }

    interface Presenter extends BasePresenter {

        void checkAdminPermission(String forumId);

        /** Uploads the pictures at the paths, in order, and hands them on together. */
        void uploadPictures(List<String> paths);

        void uploadSinglePic(String path);

        void submitEditContent(Map<String, Object> params);
    }
}
