package com.evmetro.znj.mine.mainpage.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;

import java.util.List;

/**
 * The replies of the user in the FM tab; their number goes to the tab's reply label. It loads
 * them when its view is made, and again when the page is refreshed.
 */
public class MyPageFMReplyFragment extends MyPageListFragment<ReplyItemBean> implements MainPageContract.FMReplyView {

    private MyPageFMFragment mParent;

    public void setParent(MyPageFMFragment parent) {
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.loadFMReplies(this);
    }

    @Override
    public void showFMReplies(List<ReplyItemBean> items) {
        setData(items);
    }
}
