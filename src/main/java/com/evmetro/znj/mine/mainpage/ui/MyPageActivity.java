/*
 * Shows a user's home page and drives all of it from one presenter, made in onCreate for the id
 * read by parserIntent. The presenter fills the header through showUserPage, while the community
 * and FM tabs hold child list fragments that the presenter fills directly. Pull-to-refresh reloads
 * the header and all of the tab lists. On one's own page, to_edit lays EditMyPageFragment over the
 * content, and each page that arrives later is also forwarded to it, so both screens show the same
 * data.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.lib.widget.ExpandLayout;
import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.mine.mainpage.model.UserPageBean;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.mine.mainpage.widget.ClipImageView;
import com.evmetro.znj.mine.mainpage.widget.StickyNestedScrollView;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import org.lucasr.twowayview.widget.TwoWayView;

import java.util.List;

/**
 * A user's home page (extra "key_user_id"): profile, tags, photo wall and the community and FM
 * tabs of the user's posts and replies. Another user can be followed and shielded; on one's own
 * page the profile can be edited (EditMyPageFragment). The toolbar turns from transparent to white
 * as the page scrolls past the cover.
 */
public class MyPageActivity extends BaseActivity<MainPageContract.Presenter> implements MainPageContract.View {

    SimpleDraweeView mAvatar;
    TextView mNickName;
    TextView mUserLevel;
    TextView mFollowCount;
    TextView mFansCount;
    TextView mMotto;
    View mPhotoWallBox;
    TextView mPhotoWallImageCount;
    ExpandLayout mExpandLayout;
    View mToEditUserInfo;
    FlowLayout mTagsContainer;
    TextView mAllTags;
    ClipImageView mCover;
    TwoWayView mPhotoWallRecycler;
    View mToolbar;
    ImageView mBack;
    FrameLayout mShieldUser;
    AwesomeTextView mShieldUserText;
    AwesomeTextView mCancelShieldUser;
    StickyNestedScrollView mScrollView;
    View mTitleBottomLine;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    TextView mTitle;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RelativeLayout mFollowBox;
    TextView mFollowButton;
    TextView mTalkButton;
    View mStatusHolder;
    /**
     * Start and end colours for the toolbar fade; MyPageViews.fadeToolbar blends between each pair
     * by scroll position.
     */
    int mToolBarEndColor;
    int mBackEndColor;
    int mToolBarStartColor;
    int mBackStartColor;
    int mBottomLineTintEndColor;
    int mBottomLineTintStartColor;

    /**
     * Read from the intent, defaulting to 0 when the extra is absent. It is passed to the
     * presenter and to the follow, fans and chat screens.
     */
    private int mUserId;
    private MainPageContract.Presenter mPresenter;
    /**
     * The last loaded page. doOrUndoFollow reads it and to_edit hands it on, so both need a page
     * to have arrived first.
     */
    private UserPageBean mUserPage;
    private MyPageCommunityFragment mCommunityFragment;
    /**
     * Kept so that showUserPage can update the edit screen while it is open.
     */
    private EditMyPageFragment mEditFragment;

    @Override
    protected void parserIntent() {
        mUserId = getIntent().getIntExtra("key_user_id", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the system recreated the activity along with its fragments.
        if (savedInstanceState != null) {
            // Pages that the system made again hold no lists and no presenter (the new pages below
            // are given both), so they give way to the new ones.
            FragmentTransaction stale = getSupportFragmentManager().beginTransaction();
            for (Fragment page : getSupportFragmentManager().getFragments()) {
                if (page instanceof MyPageCommunityFragment || page instanceof MyPageFMFragment) {
                    stale.remove(page);
                }
            }
            // Runs synchronously, so the stale pages are gone before the adapter below is
            // attached. FragmentPagerAdapter first looks for an existing fragment by tag and
            // reattaches it; removing the old ones makes it call getItem for the new pages.
            stale.commitNow();
        }
        // mPresenter is assigned only in setPresenter, so the lines below rely on it having been
        // set by the time this constructor returns.
        new MainPagePresenter(this, mUserId);
        mCommunityFragment = MyPageCommunityFragment.newInstance(new MyPageCommunityPostFragment(), new MyPageCommunityReplyFragment());
        MyPageFMPostFragment fmPost = new MyPageFMPostFragment();
        MyPageFMReplyFragment fmReply = new MyPageFMReplyFragment();
        // The FM lists ask the presenter for data in onViewCreated, so they must get it before the
        // pager creates their views.
        fmPost.setPresenter(mPresenter);
        fmReply.setPresenter(mPresenter);
        // The page order must match the order of titles below, because both arrays are read by the
        // same position.
        final Fragment[] pages = {mCommunityFragment, MyPageFMFragment.newInstance(fmPost, fmReply)};
        final String[] titles = {getString(R.string.my_page_tab_community), getString(R.string.my_page_tab_fm)};
        mCommunityFragment.setPresenter(mPresenter);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
        // The tab bar is handed to the scroll view along with the toolbar's height.
        mScrollView.setStickyView(mTabLayout, getResources().getDimensionPixelSize(R.dimen.my_page_toolbar_height));
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                fadeToolbar(scrollY);
            }
        });
        // Applies the start colours and a transparent title before the first scroll.
        fadeToolbar(0);
        // Sets the height the tags box keeps while collapsed; toggle switches it between that and
        // full size.
        mExpandLayout.setCollapsedHeight(getResources().getDimensionPixelSize(R.dimen.my_page_tags_collapsed_height));
        mPhotoWallRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData();
                // Refresh reloads all three sources. The spinner is cleared by showUserPage or
                // hideLoading, not here.
                mCommunityFragment.prepareFetchData(true);
                mPresenter.loadFMPosts(fmPost);
                mPresenter.loadFMReplies(fmReply);
            }
        });
        mPresenter.getData();
    }

    @Override
    public void setPresenter(MainPageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Blends the toolbar, back icon and bottom line from their start to their end colours over the
     * cover's height.
     */
    private void fadeToolbar(int scrollY) {
        // The title's alpha follows the blend fraction. For a 600px cover, a 150px toolbar and
        // scrollY of 225, the fraction is 225 / 450 = 0.5, so the title is half visible; from
        // scrollY 450 on it is fully visible.
        mTitle.setAlpha(MyPageViews.fadeToolbar(scrollY, mCover, mToolbar, mBack, mTitleBottomLine,
                mToolBarStartColor, mToolBarEndColor, mBackStartColor, mBackEndColor,
                mBottomLineTintStartColor, mBottomLineTintEndColor));
    }

    @Override
    public void showUserPage(UserPageBean bean) {
        mUserPage = bean;
        mSwipeRefreshLayout.setRefreshing(false);
        // Both a null and an empty avatar keep the current image.
        if (bean.getAvatar() != null && !bean.getAvatar().isEmpty()) {
            mAvatar.setImageURI(bean.getAvatar());
        }
        mNickName.setText(bean.getNickName());
        mTitle.setText(bean.getNickName());
        mUserLevel.setText(getString(R.string.my_page_level, bean.getLevel()));
        mFollowCount.setText(getString(R.string.my_page_follow_count, bean.getFollowCount()));
        mFansCount.setText(getString(R.string.my_page_fans_count, bean.getFansCount()));
        mMotto.setText(bean.getMotto());
        showTags(bean.getTags());
        showPhotos(bean.getPhotos());
        // Own page: the edit entry is shown and the follow/chat box hidden. Another user's page:
        // the reverse.
        mToEditUserInfo.setVisibility(bean.isSelf() ? View.VISIBLE : View.GONE);
        mFollowBox.setVisibility(bean.isSelf() ? View.GONE : View.VISIBLE);
        mFollowButton.setText(bean.isFollowed() ? R.string.my_page_unfollow : R.string.my_page_follow);
        // Shield is offered only to another user who is not yet shielded; cancel is offered only
        // to another user who is already shielded. On one's own page both are hidden.
        mShieldUser.setVisibility(bean.isSelf() || bean.isShielded() ? View.GONE : View.VISIBLE);
        mCancelShieldUser.setVisibility(!bean.isSelf() && bean.isShielded() ? View.VISIBLE : View.GONE);
        // Forwards the reloaded page so that an open edit screen shows its latest values.
        if (mEditFragment != null && mEditFragment.isAdded()) {
            mEditFragment.showUserPage(bean);
        }
    }

    private void showTags(List<String> tags) {
        MyPageViews.showTags(mTagsContainer, tags);
        // The expand/collapse toggle is pointless with no tags, so it is hidden.
        mAllTags.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void showPhotos(final List<String> photos) {
        mPhotoWallBox.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
        mPhotoWallImageCount.setText(getString(R.string.my_page_photo_count, photos.size()));
        if (!photos.isEmpty()) {
            mCover.setImageURI(photos.get(0));
        }
        // A new adapter is built on each load around the given list, which replaces the previous
        // photos.
        mPhotoWallRecycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_my_page_photo, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((SimpleDraweeView) holder.itemView).setImageURI(photos.get(position));
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        });
    }

    void toFollow() {
        NavigationUtil.toFollowList(this, userExtras());
    }

    void toFans() {
        NavigationUtil.toFansList(this, userExtras());
    }

    void talkWithFriend() {
        NavigationUtil.toChat(this, userExtras());
    }

    private Bundle userExtras() {
        Bundle bundle = new Bundle();
        // The follow list, fans list and chat screens all receive the same id under the same key
        // used for this page.
        bundle.putInt("key_user_id", mUserId);
        return bundle;
    }

    void to_edit() {
        // A new edit screen is made on each tap. It gets the presenter and the current page before
        // it is added, and draws that page when its view is made.
        mEditFragment = new EditMyPageFragment();
        mEditFragment.setPresenter(mPresenter);
        mEditFragment.showUserPage(mUserPage);
        // Placed over the whole content with a back-stack entry, so the back key removes it and
        // returns to this page.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, mEditFragment)
                .addToBackStack(null).commit();
    }

    void toggle() {
        mExpandLayout.toggleExpand();
        // The label is read after toggling, so it names the action the next tap will perform.
        mAllTags.setText(mExpandLayout.isExpanded() ? R.string.my_page_collapse_tags : R.string.my_page_all_tags);
    }

    void onBackClicked() {
        finish();
    }

    void doOrUndoFollow() {
        // Sends the opposite of the current state; the button text is only updated after the
        // presenter delivers a new page.
        mPresenter.doOrUndoFollow(!mUserPage.isFollowed());
    }

    void shieldUser() {
        mPresenter.shieldUser(true);
    }

    void cancelShieldUser() {
        mPresenter.shieldUser(false);
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's pending work before the activity is torn down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
