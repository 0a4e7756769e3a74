package com.evmetro.znj.mine.mainpage.ui;

import com.evmetro.znj.mine.mainpage.model.PostItemBean;

/**
 * The posts of the user in the community tab; their number goes to the tab's post label.
 */
public class MyPageCommunityPostFragment extends MyPageListFragment<PostItemBean> {

    private MyPageCommunityFragment mParent;

    public void setParent(MyPageCommunityFragment parent) {
        mParent = parent;
    }

    @Override
    protected String textOf(PostItemBean item) {
        return item.getTitle();
    }

    @Override
    protected void reportCount(int count) {
        mParent.setPostNum(count);
    }
}
