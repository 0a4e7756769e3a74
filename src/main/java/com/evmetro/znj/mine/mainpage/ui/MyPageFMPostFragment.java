package com.evmetro.znj.mine.mainpage.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;

import java.util.List;

/**
 * The posts of the user in the FM tab; their number goes to the tab's post label. It loads them
 * when its view is made, and again when the page is refreshed.
 */
public class MyPageFMPostFragment extends MyPageListFragment<PostItemBean> implements MainPageContract.FMPostView {

    private MyPageFMFragment mParent;

    public void setParent(MyPageFMFragment parent) {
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.loadFMPosts(this);
    }

    @Override
    public void showFMPosts(List<PostItemBean> items) {
        setData(items);
    }
}
