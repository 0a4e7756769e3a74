/*
 * Shows the first station in the server's list on a live page. onViewCreated builds the
 * StationPlayer over the page's controls, the post list with pull-down refresh and, on a first
 * start, the comment fragment, then requests the stations. showStation hands the station to the
 * player at the index getCurrent gives and loads its forum posts. As the CommentTarget, the page
 * gives the comment fragment the station's id and the id of the programme the player shows, and
 * puts a sent comment at the head of the list. The pending requests and the stream end with the
 * view.
 */
package com.evmetro.znj.radio.bcastlive;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.vdetail.LiveMessageFragment;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.radio.FmNavTopBar;
import com.evmetro.znj.radio.StationPlayer;
import com.evmetro.znj.radio.bcastlive.bean.GbDetail;
import com.evmetro.znj.radio.bcastlive.bean.GbDetailItem;
import com.evmetro.znj.radio.bcastlive.bean.RadioPost;
import com.evmetro.znj.radio.bcastlive.widget.MySeekbar;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * A station's live page: its cover and name, the programme shown (on air at first) with the
 * stream's controls and the programme's progress, collect, the station's forum posts, and the
 * comment bar that posts to that forum.
 */
public class BroadCastLiveFragment extends BaseFragment implements LiveMessageFragment.CommentTarget {

    PullToRefreshRecyclerView mPullRecyclerView;
    FmNavTopBar mFmNavTopBar;
    SimpleDraweeView mRlTopParentBg;
    TextView mTVRadio;
    AppBarLayout mAppBarLayout;
    TextView mTvGoallHear;
    SimpleDraweeView mItemFmImage;
    MySeekbar mSbProgress;
    TextView mTvTimeStart;
    TextView mTvTimeEnd;
    ImageView mIvPrevious;
    ImageView mIvPlay;
    ImageView mIvNext;
    TextView mTvCollected;
    TextView mTvTitle;
    TextView mTvDesc;
    Toolbar mToolbar;

    /**
     * Holds the stations and posts requests; onDestroyView clears it so that no late answer
     * touches views already torn down.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private StationPlayer mStationPlayer;
    private RadioPostAdapter mAdapter;
    /**
     * Null until the stations answer arrives, so loadPosts, the forum link and the CommentTarget
     * ids check it first.
     */
    private GbDetail mStation;

    public static BroadCastLiveFragment newInstance() {
        return new BroadCastLiveFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_broadcast_live;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment itself is the BaseView for the collect request's observer, and
        // this::showProgram is the ProgramView, so each move to another programme also updates the
        // logo, title and description here.
        mStationPlayer = new StationPlayer(this, this::showProgram, mTvCollected, mSbProgress,
                mTvTimeStart, mTvTimeEnd, mIvPrevious, mIvPlay, mIvNext);
        mAdapter = new RadioPostAdapter();
        RecyclerView recyclerView = mPullRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // Only a pull from the start refreshes, so the pull-up handler below stays empty.
        mPullRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadPosts();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });
        // After recreation the child fragment manager restores LiveMessageFragment by itself, so
        // adding it again would put a second copy into the container.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_live_message, new LiveMessageFragment())
                    .commit();
        }
        // The answer is unwrapped by transformerJson and retried by transformerRetryWhen, and
        // SimpleDisposableObserver gets this fragment as its view.
        mDisposable.add(RetrofitManager.getInstance().getApiService().getRadioStations()
                .map(RxUtil.<List<GbDetail>>transformerJson())
                .compose(RxUtil.<List<GbDetail>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<GbDetail>>(this) {
                    @Override
                    public void onNext(List<GbDetail> stations) {
                        // Only the first station of the list is shown, and the others are not
                        // kept.
                        showStation(stations.get(0));
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // The requests are cleared before the stream is released, so that no answer still in
        // flight shows a station on a player that has already stopped.
        mDisposable.clear();
        mStationPlayer.release();
        super.onDestroyView();
    }

    private void showStation(GbDetail station) {
        mStation = station;
        mRlTopParentBg.setImageURI(station.getLogo());
        mTVRadio.setText(station.getName());
        // setStation also calls back into showProgram below through the ProgramView.
        mStationPlayer.setStation(station, station.getCurrent());
        // This runs after mStation is set because loadPosts returns at once while it is null.
        loadPosts();
    }

    /** The programme's own views; the station player shows the rest. */
    private void showProgram(GbDetailItem item) {
        mItemFmImage.setImageURI(item.getProgramLogo());
        mTvTitle.setText(item.getName());
        mTvDesc.setText(item.getDescription());
    }

    private void loadPosts() {
        if (mStation == null) {
            return;
        }
        mDisposable.add(RetrofitManager.getInstance().getApiService().getRadioPosts(mStation.getId())
                .map(RxUtil.<List<RadioPost>>transformerJson())
                .compose(RxUtil.<List<RadioPost>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<RadioPost>>(this) {
                    @Override
                    public void onNext(List<RadioPost> posts) {
                        // The answer is added to the posts the adapter already holds.
                        mPullRecyclerView.onRefreshComplete();
                        mAdapter.addAll(posts);
                    }
                }));
    }

    @Override
    public int getStationId() {
        // 0 is returned while no station has arrived yet.
        return mStation == null ? 0 : mStation.getId();
    }

    @Override
    public int getProgramId() {
        // This is the programme the player shows, which previous and next change, so it can differ
        // from the one getCurrent named.
        return mStation == null ? 0 : mStationPlayer.getProgram().getId();
    }

    @Override
    public void onCommentSent(RadioPost post) {
        // The post goes straight into the adapter's list at index 0, and the whole set is redrawn.
        // Scrolling to 0 brings the new post into view.
        mAdapter.getAll().add(0, post);
        mAdapter.notifyDataSetChanged();
        mPullRecyclerView.getRefreshableView().scrollToPosition(0);
    }

    /** 全部回听: the station's past programmes. */
    void onViewClicked() {
        mStationPlayer.toReplay(getContext());
    }

    void onViewPreviousClicked() {
        mStationPlayer.previous();
    }

    /**
     * The result of playOrPause is ignored because StationPlayer sets the play icon itself.
     */
    void onViewPlayClicked(View view) {
        mStationPlayer.playOrPause();
    }

    void onViewNextClicked() {
        mStationPlayer.next();
    }

    void onCollectedClicked() {
        mStationPlayer.collect(getContext());
    }

    void onMGbForumGotoTvClicked() {
        // The text and its layout open the same forum.
        onMGbForumGotoLlClicked();
    }

    void onGbForumRefreshClicked() {
        loadPosts();
    }

    /** The station's forum on the community tab. */
    void onMGbForumGotoLlClicked() {
        if (mStation != null) {
            // The forum has its own id, forumId, which is not the station id.
            NavigationUtil.toForum(getContext(), mStation.getForumId());
        }
    }

    void onViewBackClicked() {
        getActivity().onBackPressed();
    }

    void onViewGotoInfoClick() {
        mStationPlayer.toInfo(getActivity());
    }
}
