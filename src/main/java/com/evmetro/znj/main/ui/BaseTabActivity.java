/*
 * Hosts five tab fragments under a bottom bar and shows one at a time. onCreate fills the fragment
 * array, then binds the bar with its starting tab from curPosition, which parserIntent reads from
 * the launch intent (tab 2 when the extra is absent). Each tab selection calls switchFragment,
 * which hides the other added fragments and shows or adds the chosen one by its tag. forumId and
 * categoryId come from the launching intent and are overwritten by onNewIntent. While categoryId
 * is set, onResume asks the news tab to jump to a category.
 */
package com.evmetro.znj.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import butterknife.BindView;

import com.evmetro.lib.utils.TranslucentBarUtils;
import com.evmetro.lib.widget.bottombar.BottomBar;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.main.ui.fragment.BroadcastFragment;
import com.evmetro.znj.main.ui.fragment.CommunityFragment;
import com.evmetro.znj.main.ui.fragment.LocalLifeFragment;
import com.evmetro.znj.main.ui.fragment.NewsFragment;
import com.evmetro.znj.main.ui.fragment.UserInfoFragment;
import com.orhanobut.logger.Logger;

public abstract class BaseTabActivity extends BaseActivity {

    /**
     * Index-aligned with fragments: fragments[i] is added and looked up under TAGS[i], so both
     * must keep the same order.
     */
    private static final String[] TAGS = {
            "BroadcastFragment",
            "NewsFragment",
            "LocalLifeFragment",
            "CommunityFragment",
            "UserInfoFragment",
    };
    private static final int TAB_ITEMS = 5;
    private static final int DEFAULT_INDEX = 2;

    public int forumId = -1;
    public String categoryId;
    private int curPosition;

    @BindView(R.id.main_bottom_bar)
    BottomBar mBottomBar;
    /**
     * Slots 0 to 4 hold broadcast, news, local life, community and user info, matching TAGS;
     * onResume casts slot 1 to NewsFragment, so that slot must stay a NewsFragment.
     */
    protected BaseFragment[] fragments = new BaseFragment[TAB_ITEMS];
    protected LocalLifeFragment mLocalLifeFragment;
    protected BroadcastFragment mBroadcastFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        bindBottomBarListener();
        forumId = getIntent().getIntExtra("intent_key_forum_id", -1);
        categoryId = getIntent().getStringExtra("key_category_id");
    }

    @Override
    public void onUserInteraction() {
        int position = mBottomBar.getCurrentTabPosition();
        // On tabs 2 and 4 (local life and user info) the base class's interaction handling is
        // skipped; other tabs pass the event on.
        if (position != 2 && position != 4) {
            super.onUserInteraction();
        }
    }

    @Override
    protected void parserIntent() {
        curPosition = getIntent().getIntExtra("intent_key_fragment_pos", DEFAULT_INDEX);
    }

    private void bindBottomBarListener() {
        // curPosition is still 0 here unless parserIntent has already stored the intent's tab.
        mBottomBar.setDefaultTabPosition(curPosition);
        mBottomBar.setOnTabSelectListener(new BottomBar.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                Logger.d("position =%d", position);
                switchFragment(position);
            }
        });
    }

    private void init() {
        mBroadcastFragment = BroadcastFragment.newInstance();
        fragments[0] = mBroadcastFragment;
        fragments[3] = CommunityFragment.newInstance();
        fragments[1] = NewsFragment.newInstance();
        mLocalLifeFragment = LocalLifeFragment.newInstance();
        fragments[2] = mLocalLifeFragment;
        fragments[4] = UserInfoFragment.newInstance();
        TranslucentBarUtils.setStatusBarTransparent(getWindow(), false, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            int position = intent.getIntExtra("intent_key_fragment_pos", DEFAULT_INDEX);
            if (mBottomBar.getCurrentTabPosition() != position) {
                mBottomBar.setDefaultTabPosition(position);
            }
            // A new intent without these extras resets forumId to -1 and categoryId to null,
            // clearing values from the earlier intent.
            forumId = intent.getIntExtra("intent_key_forum_id", -1);
            categoryId = intent.getStringExtra("key_category_id");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // categoryId is cleared only when jumpToCategory reports success, so a failed jump is
        // tried again on each later resume.
        if (!TextUtils.isEmpty(categoryId)) {
            // 有栏目则跳转到指定栏目
            if (((NewsFragment) fragments[1]).jumpToCategory()) {
                categoryId = null;
            }
        }
    }

    protected void switchFragment(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // 隐藏除目标外所有已添加的 Fragment
        for (int i = 0; i < fragments.length; i++) {
            if (position !=i){
                Fragment fragment = fragmentManager.findFragmentByTag(TAGS[i]);
                if(fragment != null && fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }

        }

        // position must be 0 to 4; any other value makes TAGS and fragments throw
        // ArrayIndexOutOfBoundsException.
        Fragment destFragment = fragmentManager.findFragmentByTag(TAGS[position]);

        // 显示需要显示的
        if (destFragment != null && destFragment.isAdded()) {
            transaction.show(destFragment)
                    .commitAllowingStateLoss();
        }

        // A fragment never added is not found by its tag, so the first visit adds
        // fragments[position] to the content frame and later visits take the show branch above.
        // Both branches use commitAllowingStateLoss, so a switch made after state is saved still
        // commits but may not survive a restore.
        if (destFragment == null) {
            transaction.add(R.id.main_content_frame,fragments[position], TAGS[position])
                    .commitAllowingStateLoss();
        }
    }

    public BottomBar getBottomBar() {
        return mBottomBar;
    }
}
