/*
 * The community tab. It shows one forum's posts in a list and opens the new-post form for that
 * forum. The forum is the host screen's forumId, or forum 1 when the host holds -1. The presenter
 * loads the posts into the adapter. The first post also gives the forum name that the new-post
 * screen receives.
 */
package com.evmetro.znj.main.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.community.forum.adapter.ForumPostAdapter;
import com.evmetro.znj.community.forum.model.ForumPost;
import com.evmetro.znj.community.forum.presenter.ForumPresenter;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.ui.BaseTabActivity;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

/**
 * The community tab: the posts of the main screen's forum (its forumId, or the community's main
 * forum), each opening its detail, and the entry to a new post (the plain form).
 */
public class CommunityFragment extends BaseFragment<Object> implements ForumPresenter.ListView {

    /** The forum shown when the main screen names none. */
    private static final int DEFAULT_FORUM_ID = 1;
    /** The new-post host shows the plain form for this type. */
    private static final int POST_TYPE_PLAIN = 1;

    /**
     * Made in onViewCreated and unsubscribed in onDestroyView.
     */
    private ForumPresenter mPresenter;
    private ForumPostAdapter mAdapter;
    /**
     * Sent both to the presenter and to the new-post screen, so the list and a new post always use
     * the same forum.
     */
    private int forumId;
    /**
     * Null until a non-empty list of posts arrives.
     */
    private String forumName;

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a BaseTabActivity, or this cast throws.
        int hostForumId = ((BaseTabActivity) getActivity()).forumId;
        // -1 means the host names no forum; for example, -1 gives forum 1 and 7 gives forum 7.
        forumId = hostForumId != -1 ? hostForumId : DEFAULT_FORUM_ID;
        RecyclerView list = view.findViewById(R.id.community_post_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ForumPostAdapter();
        list.setAdapter(mAdapter);
        view.findViewById(R.id.community_new_post).setOnClickListener(v -> postNewForum());
        mPresenter = new ForumPresenter(this);
        // Loads the posts of the chosen forum; showPosts receives them.
        mPresenter.fetchPosts(forumId, null);
    }

    private void postNewForum() {
        // A user who is not signed in goes to the login screen, and no form opens.
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getContext());
            return;
        }
        Bundle bundle = new Bundle();
        // The forum id goes as a string under this key.
        bundle.putString("forum_post_id", String.valueOf(forumId));
        // Still null if no posts have arrived yet.
        bundle.putString("key_forum_name", forumName);
        bundle.putInt("intent_key_post_forum_type", POST_TYPE_PLAIN);
        NavigationUtil.toPostNewForum(getContext(), bundle);
    }

    @Override
    public void showPosts(List<ForumPost> posts) {
        if (!ListUtils.isEmpty(posts)) {
            // The name comes from the first post, which is a post of this forum.
            forumName = posts.get(0).getForumName();
        }
        // Adds the posts to the rows already in the adapter.
        mAdapter.addAll(posts);
    }

    @Override
    public void onDestroyView() {
        // Ends the presenter's requests before the view goes away.
        mPresenter.unSubscribe();
        super.onDestroyView();
    }
}
