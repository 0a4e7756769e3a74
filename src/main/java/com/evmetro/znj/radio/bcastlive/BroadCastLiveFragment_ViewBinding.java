/*
 * Binds a BroadCastLiveFragment to its inflated layout: the constructor looks up each view by id
 * under the given root, casts it and stores it in the fragment's fields, and attaches debounced
 * click listeners that forward taps to the fragment's handler methods. Views that carry a listener
 * are also kept in this binder's own fields, so unbind can detach the listeners without searching
 * the layout again. The constructor must run after the layout exists, since every lookup here is
 * required. unbind clears the fragment's fields and the listeners and works only once.
 */
package com.evmetro.znj.radio.bcastlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.radio.FmNavTopBar;
import com.evmetro.znj.radio.bcastlive.widget.MySeekbar;

public class BroadCastLiveFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind knows the bindings
     * are already gone.
     */
    private BroadCastLiveFragment target;

    /**
     * These views are the ones with click listeners; holding them lets unbind reach each view
     * again to remove its listener.
     */
    private View mTvGoallHearView;
    private View mIvPreviousView;
    private View mIvPlayView;
    private View mIvNextView;
    private View mTvCollectedView;
    private View mGbForumGotoTvView;
    private View mLiveForumRefreshView;
    private View mGbForumGotoLlView;
    private View mIvBackView;
    private View mIvGotoInfoView;

    /**
     * source is the root under which every id is searched; ButterKnife's required lookups throw
     * IllegalStateException when an id is absent or the view has the wrong type, and the quoted
     * text names the field or method in that message.
     */
    @UiThread
    public BroadCastLiveFragment_ViewBinding(final BroadCastLiveFragment target, View source) {
        this.target = target;

        target.mPullRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mPullRecyclerView'", PullToRefreshRecyclerView.class);
        target.mFmNavTopBar = Utils.findRequiredViewAsType(source, R.id.fm_nav_top_bar, "field 'mFmNavTopBar'", FmNavTopBar.class);
        target.mRlTopParentBg = Utils.findRequiredViewAsType(source, R.id.rl_top_parent_bg, "field 'mRlTopParentBg'", SimpleDraweeView.class);
        target.mTVRadio = Utils.findRequiredViewAsType(source, R.id.tv_radio, "field 'mTVRadio'", TextView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        View view;
        // The description names both the field and the method, because this one view is both
        // stored in the fragment and wired for clicks.
        view = Utils.findRequiredView(source, R.id.tv_goall_hear, "field 'mTvGoallHear' and method 'onViewClicked'");

        // castView reuses the view found just above, so each id is searched only once even when it
        // serves a field and a handler.
        target.mTvGoallHear = Utils.castView(view, R.id.tv_goall_hear, "field 'mTvGoallHear'", TextView.class);
        mTvGoallHearView = view;
        // The debouncing listener drops rapid repeat taps, so one quick double tap reaches the
        // fragment's handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });

        target.mItemFmImage = Utils.findRequiredViewAsType(source, R.id.item_fm_image, "field 'mItemFmImage'", SimpleDraweeView.class);
        target.mSbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'mSbProgress'", MySeekbar.class);
        target.mTvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'mTvTimeStart'", TextView.class);
        target.mTvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'mTvTimeEnd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_previous, "field 'mIvPrevious' and method 'onViewPreviousClicked'");

        target.mIvPrevious = Utils.castView(view, R.id.iv_previous, "field 'mIvPrevious'", ImageView.class);
        mIvPreviousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewPreviousClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewPlayClicked'");

        target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        mIvPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Only the play handler receives the tapped view; the other handlers take no
                // argument.
                target.onViewPlayClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'onViewNextClicked'");

        target.mIvNext = Utils.castView(view, R.id.iv_next, "field 'mIvNext'", ImageView.class);
        mIvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewNextClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_collected, "field 'mTvCollected' and method 'onCollectedClicked'");

        target.mTvCollected = Utils.castView(view, R.id.tv_collected, "field 'mTvCollected'", TextView.class);
        mTvCollectedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCollectedClicked();
            }
        });

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bcast_title, "field 'mTvTitle'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_bcast_desc, "field 'mTvDesc'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // This id is bound only for its click handler; no fragment field receives it, so the
        // binder's own field is the only reference kept.
        view = Utils.findRequiredView(source, R.id.gb_forum_goto_tv, "method 'onMGbForumGotoTvClicked'");

        mGbForumGotoTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMGbForumGotoTvClicked();
            }
        });

        // Like the forum views around it, this view has a handler but no fragment field.
        view = Utils.findRequiredView(source, R.id.live_forum_refresh_iv, "method 'onGbForumRefreshClicked'");

        mLiveForumRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onGbForumRefreshClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.gb_forum_goto_ll, "method 'onMGbForumGotoLlClicked'");

        mGbForumGotoLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMGbForumGotoLlClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewBackClicked'");

        mIvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewBackClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_goto_info, "method 'onViewGotoInfoClick'");

        mIvGotoInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewGotoInfoClick();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field cleared first, so the rest of the method
        // still reaches the fragment while any later call sees null and throws.
        BroadCastLiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the old view tree be collected even while the
        // fragment object lives on.
        target.mPullRecyclerView = null;
        target.mFmNavTopBar = null;
        target.mRlTopParentBg = null;
        target.mTVRadio = null;
        target.mAppBarLayout = null;
        target.mTvGoallHear = null;
        target.mItemFmImage = null;
        target.mSbProgress = null;
        target.mTvTimeStart = null;
        target.mTvTimeEnd = null;
        target.mIvPrevious = null;
        target.mIvPlay = null;
        target.mIvNext = null;
        target.mTvCollected = null;
        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mToolbar = null;

        // Each anonymous listener holds the fragment; removing it breaks the path from a
        // still-living view back to the fragment.
        mTvGoallHearView.setOnClickListener(null);
        mTvGoallHearView = null;
        mIvPreviousView.setOnClickListener(null);
        mIvPreviousView = null;
        mIvPlayView.setOnClickListener(null);
        mIvPlayView = null;
        mIvNextView.setOnClickListener(null);
        mIvNextView = null;
        mTvCollectedView.setOnClickListener(null);
        mTvCollectedView = null;
        mGbForumGotoTvView.setOnClickListener(null);
        mGbForumGotoTvView = null;
        mLiveForumRefreshView.setOnClickListener(null);
        mLiveForumRefreshView = null;
        mGbForumGotoLlView.setOnClickListener(null);
        mGbForumGotoLlView = null;
        mIvBackView.setOnClickListener(null);
        mIvBackView = null;
        mIvGotoInfoView.setOnClickListener(null);
        mIvGotoInfoView = null;
    }
}
