/*
 * Hosts two tabs, posts and replies, each a child fragment in one container, and switches between
 * them when a tab label is tapped. newInstance supplies both children, and onViewCreated sets zero
 * counts and shows the post tab. That first showFragment call adds both children to the child
 * fragment manager; later calls only hide one and show the other.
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
import com.evmetro.znj.util.Util;

public class MyPageFMFragment extends LazyFragment {

    @BindView(R.id.my_page_fm_post)
    TextView mPost;

    @BindView(R.id.my_page_fm_reply)
    TextView mReply;

    @BindView(R.id.my_page_fm_tab)
    View mTab;

    /**
     * Starts false, so the first showFragment adds both children; after that the same instance
     * only hides and shows them.
     */
    private boolean hasAdded;
    private MyPageFMPostFragment mPostFragment;
    private MyPageFMReplyFragment mReplyFragment;
    private Fragment[] fragments;
    private FragmentTransaction transaction;
    private final String[] TAGS = {"FMPost", "FMReply"};

    public void setPostFragment(MyPageFMPostFragment mPostFragment) {
        this.mPostFragment = mPostFragment;
        this.mPostFragment.setParent(this);
    }

    public void setReplyFragment(MyPageFMReplyFragment mReplyFragment) {
        this.mReplyFragment = mReplyFragment;
        this.mReplyFragment.setParent(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_page_fm_fragment;
    }

    /**
     * Loads nothing, so the counts stay at the zeros set in onViewCreated unless setPostNum or
     * setReplyNum is called.
     */
    @Override
    public void fetchData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPostNum(0);
        setReplyNum(0);
        // Reads the children set through newInstance; both setters must run before the view is
        // created, or the array holds null.
        fragments = new Fragment[]{mPostFragment, mReplyFragment};
        showFMPost();
    }

    @OnClick(R.id.my_page_fm_post)
    void showFMPost() {
        mPost.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        mReply.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        showFragment(0);
    }

    @OnClick(R.id.my_page_fm_reply)
    void showFMReply() {
        mPost.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        mReply.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        showFragment(1);
    }

    /**
     * Formats number into the mine_post string; the reply count uses mine_reply the same way.
     */
    public void setPostNum(int number) {
        mPost.setText(Util.getString(R.string.mine_post, number));
    }

    public void setReplyNum(int number) {
        mReply.setText(Util.getString(R.string.mine_reply, number));
    }

    /**
     * Only 0 and 1 are valid: 1 - index names the other tab, so index 0 hides fragments[1] and
     * shows fragments[0]. The commit is allowed after state is saved, in which case the change may
     * be lost.
     */
    void showFragment(int index) {
        transaction = getChildFragmentManager().beginTransaction();
        // Both children are added only in the first transaction, because re-adding an added
        // fragment throws IllegalStateException. As this fragment's children they come back into
        // the container when its view is made again.
        if (!hasAdded) {
            transaction.add(R.id.my_page_fm_container, fragments[0], TAGS[0]);
            transaction.add(R.id.my_page_fm_container, fragments[1], TAGS[1]);
            hasAdded = true;
        }
        transaction.hide(fragments[1 - index]);
        transaction.show(fragments[index]).commitAllowingStateLoss();
    }

    public static MyPageFMFragment newInstance(MyPageFMPostFragment post, MyPageFMReplyFragment reply) {
        MyPageFMFragment instance = new MyPageFMFragment();
        instance.setPostFragment(post);
        instance.setReplyFragment(reply);
        return instance;
    }


}
