/*
 * Shows a user's community activity as two tabs, posts and replies, each a child fragment hosted
 * in one container. newInstance hands over both children before the view exists. onViewCreated
 * then sets zero counts, builds the fragments array and shows the post tab, whose first
 * transaction adds both children. Tapping a tab recolors the labels and swaps which child is
 * visible. fetchData asks the presenter for data, and showCommunityFirst hands the post and reply
 * lists to the matching child.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.util.Util;

import java.util.List;

public class MyPageCommunityFragment extends LazyFragment<MainPageContract.Presenter> implements MainPageContract.CommunityView {

    @BindView(R.id.my_page_community_post)
    TextView mPost;

    @BindView(R.id.my_page_community_reply)
    TextView mReply;

    /**
     * Per-instance flag telling showFragment whether both children are already in the child
     * fragment manager.
     */
    private boolean hasAdded = false;
    /**
     * Set in setPresenter alongside the base class's handling; fetchData calls it, so it must be
     * set before data is fetched.
     */
    private MainPageContract.Presenter mPresenter;
    private MyPageCommunityPostFragment mPostFragment;
    private MyPageCommunityReplyFragment mReplyFragment;
    /**
     * Index 0 is the post child and 1 the reply child; showFragment and TAGS rely on that order.
     */
    private Fragment[] fragments;
    private FragmentTransaction transaction;
    private final String[] TAGS = {"CommunityPost", "CommunityReply"};

    /**
     * Also registers this fragment as the child's parent, so it must receive a non-null child
     * before onViewCreated builds the fragments array.
     */
    public void setPostFragment(MyPageCommunityPostFragment mPostFragment) {
        this.mPostFragment = mPostFragment;
        this.mPostFragment.setParent(this);
    }

    public void setReplyFragment(MyPageCommunityReplyFragment mReplyFragment) {
        this.mReplyFragment = mReplyFragment;
        this.mReplyFragment.setParent(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_page_community_fragment;
    }

    @Override
    public void setPresenter(MainPageContract.Presenter presenter) {
        super.setPresenter(presenter);
        mPresenter = presenter;
    }

    @Override
    public void fetchData() {
        // Passes this fragment as the CommunityView for which the presenter loads the first
        // community data.
        mPresenter.loadCommunityTabDataFirst(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPostNum(0);
        setReplyNum(0);
        // Built here, not in the setters, so it reads both children at view creation; a child that
        // was never set would sit in it as null.
        fragments = new Fragment[]{mPostFragment, mReplyFragment};
        showCommunityPost();
    }

    @OnClick(R.id.my_page_community_post)
    void showCommunityPost() {
        mPost.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        mReply.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        showFragment(0);
    }

    @OnClick(R.id.my_page_community_reply)
    void showCommunityReply() {
        mPost.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        mReply.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        showFragment(1);
    }

    public void setPostNum(int number) {
        mPost.setText(Util.getString(R.string.mine_post, number));
    }

    public void setReplyNum(int number) {
        mReply.setText(Util.getString(R.string.mine_reply, number));
    }

    /**
     * index must be 0 or 1, since 1 - index picks the other child; for index 1 it hides
     * fragments[0] and shows fragments[1]. commitAllowingStateLoss lets the swap run even after
     * state is saved, at the cost that the change may be lost on restore.
     */
    void showFragment(int index) {
        transaction = getChildFragmentManager().beginTransaction();
        // Both children are added only in the first transaction, because adding an already-added
        // fragment throws IllegalStateException. As this fragment's children they come back into
        // the container when its view is made again.
        if (!hasAdded) {
            transaction.add(R.id.my_page_community_container, fragments[0], TAGS[0]);
            transaction.add(R.id.my_page_community_container, fragments[1], TAGS[1]);
            hasAdded = true;
        }
        transaction.hide(fragments[1 - index]);
        transaction.show(fragments[index]).commitAllowingStateLoss();
    }

    public static MyPageCommunityFragment newInstance(MyPageCommunityPostFragment post, MyPageCommunityReplyFragment reply) {
        MyPageCommunityFragment instance = new MyPageCommunityFragment();
        instance.setPostFragment(post);
        instance.setReplyFragment(reply);
        return instance;
    }

    @Override
    public void showCommunityFirst(List<PostItemBean> posts, List<ReplyItemBean> replys) {
        mPostFragment.setData(posts);
        mReplyFragment.setData(replys);
    }
}
