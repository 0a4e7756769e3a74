/*
 * Lists the posts about one goods, whose id newInstance puts in the arguments. onViewCreated sets
 * up the list, the adapter and the presenter. fetchData asks the presenter for the first page of
 * posts about that goods, with no forum id, and showPosts hands the answer to the adapter.
 * onDestroyView ends the pending requests.
 */
package com.evmetro.znj.community.hot;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.community.forum.adapter.ForumPostAdapter;
import com.evmetro.znj.community.forum.model.ForumPost;
import com.evmetro.znj.community.forum.presenter.ForumPresenter;

import java.util.List;

/**
 * The posts that discuss one goods, each opening its detail.
 */
public class ForumHotFragment extends LazyFragment<Object> implements ForumPresenter.ListView {

    private ForumPresenter mPresenter;
    private ForumPostAdapter mAdapter;

    public static ForumHotFragment newInstance(String goodsId) {
        ForumHotFragment fragment = new ForumHotFragment();
        Bundle args = new Bundle();
        args.putString("intent_key_goods_id", goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum_hot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.forum_hot_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ForumPostAdapter();
        list.setAdapter(mAdapter);
        // Created together with the view, so fetchData must not run before onViewCreated has set
        // mPresenter.
        mPresenter = new ForumPresenter(this);
    }

    @Override
    public void fetchData() {
        // Read at each fetch: the host changes the goods when it is reused for another one.
        mPresenter.fetchPosts(null, getArguments().getString("intent_key_goods_id"));
    }

    @Override
    public void showPosts(List<ForumPost> posts) {
        mAdapter.addAll(posts);
    }

    @Override
    public void onDestroyView() {
        // Ends the requests added through addSubscribe before the view goes, so a late answer does
        // not reach the adapter of a destroyed view.
        mPresenter.unSubscribe();
        super.onDestroyView();
    }
}
