package com.evmetro.znj.mine.mainpage.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;

/**
 * The replies of the user in the community tab; their number goes to the tab's reply label.
 */
public class MyPageCommunityReplyFragment extends MyPageListFragment<ReplyItemBean> {

    private MyPageCommunityFragment mParent;

    public void setParent(MyPageCommunityFragment parent) {
        mParent = parent;
    }

    @Override
    protected String textOf(ReplyItemBean item) {
        return getString(R.string.my_page_reply_item, item.getContent(), item.getPostTitle());
    }

    @Override
    protected void reportCount(int count) {
        mParent.setReplyNum(count);
    }
}
