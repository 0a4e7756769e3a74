/*
 * Shows one radio forum post, chosen by the KEY_POST_ID argument, with its replies and a bar for
 * answering it. Once the view exists, the post detail is fetched. Its arrival fills the header,
 * hands the post's station and programme to a StationPlayer that drives the mini player, and then
 * fetches the replies in the current order. Every request joins one CompositeDisposable, which is
 * cleared, and the player released, when the view goes away. A reply is sent either as text with
 * photos or as a single voice recording; its files are uploaded first, and a saved reply triggers
 * a new fetch of the replies.
 */
package com.evmetro.znj.radio.formdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.community.forum.widget.MyReward;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.commment.InputContentChangeListener;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.radio.FmNavTopBar;
import com.evmetro.znj.radio.RadioFiles;
import com.evmetro.znj.radio.StationPlayer;
import com.evmetro.znj.radio.bcastlive.bean.GbDetail;
import com.evmetro.znj.radio.bcastlive.bean.GbDetailItem;
import com.evmetro.znj.radio.bcastlive.bean.RadioPost;
import com.evmetro.znj.radio.formdetail.bean.RadioComment;
import com.evmetro.znj.radio.formdetail.view.AudioRecordButton;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A radio forum post's detail: the post, the mini player of its programme, its replies in either
 * order, and the reply bar (text with emojis and photos, or a voice recording; anonymous or not).
 */
public class RadioFormDetailFragment extends ChoosePhotoFragment implements FaceFragment.OnEmojiClickListener,
        AudioRecordButton.AudioFinishRecorderListener, InputContentChangeListener {

    /**
     * Argument key for the post id. Callers of newInstance must put an int under it, since
     * onViewCreated reads it with getInt, which yields 0 when the key is absent.
     */
    public static final String KEY_POST_ID = "key_post_id";

    RelativeLayout mRlReturnHearParent;
    LinearLayout mLLConversation;
    View mVPlay;
    SimpleDraweeView mItemFmImage;
    TextView mRadioTime;
    TextView mTvAuthor;
    TextView mTvCollected;
    TextView mTvForumTitle;
    Toolbar mToolbar;
    SimpleDraweeView mIvPlayBg;
    ImageView mIvToPlaying;
    FrameLayout mPlayParent;
    SeekBar mSbProgress;
    TextView mTvTimeStart;
    TextView mTvTimeEnd;
    ImageView mIvPrevious;
    ImageView mIvPlay;
    ImageView mIvNext;
    LinearLayout relKeybroad;
    CoordinatorLayout rootLayout;
    RelativeLayout mLLContent;
    View mViewDiver;
    RelativeLayout mRelEmpty;
    TextView mAssessCount;
    TextView mTvOrder;
    FmNavTopBar mFmNavTopBar;
    TextImageView mLimitVisible;
    PullToRefreshRecyclerView refreshView;
    EditText etReply;
    AudioRecordButton mAudioRecorderButton;
    ImageView mVoiceButton;
    LinearLayout mTopicDetailCommentLl;
    BadgeView imgNum;
    LinearLayout addContainer;
    LinearLayout imgBtn;
    MyReward mReward;
    TextView ivRecommend;
    MyImageView userIcon;
    TextView userName;
    AwesomeTextView userLevel;
    AwesomeTextView ivHost;
    TextView tvDate;
    TextImageView tvRecommend;
    TextImageView tvViewCount;
    TextView tvContent;
    LinearLayout postImgContainer;
    SwipeRefreshLayout mRefreshSwipe;
    AppBarLayout mAppBarLayout;
    LinearLayout anonyBtn;
    ImageView anonyIcon;
    TextView anonyTv;
    PopulateImgLayout populateImgLayout;
    FrameLayout imgContainer;
    FrameLayout emojiContainer;

    /**
     * Holds every running request of this view so that onDestroyView can dispose of them all at
     * once; a disposed request no longer reaches its observer.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private final RadioCommentAdapter mAdapter = new RadioCommentAdapter();
    private StationPlayer mStationPlayer;
    /**
     * Read from the arguments in onViewCreated and sent with every request below.
     */
    private int mPostId;
    /** 0: oldest replies first, 1: newest first. */
    private int mOrder;
    /**
     * 1 when the next reply is sent anonymously, 0 otherwise; anonyOnClick flips it and reply
     * sends it to the server.
     */
    private int mAnonymous;

    /**
     * Creates the fragment with the given arguments, which must carry KEY_POST_ID.
     */
    public static RadioFormDetailFragment newInstance(Bundle args) {
        RadioFormDetailFragment fragment = new RadioFormDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radio_form_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPostId = getArguments().getInt(KEY_POST_ID);
        // The player is handed the collect, seek bar, time and transport views, plus showProgram
        // as a callback for the mini player's remaining views.
        mStationPlayer = new StationPlayer(this, this::showProgram, mTvCollected, mSbProgress,
                mTvTimeStart, mTvTimeEnd, mIvPrevious, mIvPlay, mIvNext);
        RecyclerView recyclerView = refreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // Only pull-down is enabled, so the pull-up handler below stays empty. A pull reloads just
        // the replies, while the swipe layout reloads the whole post.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> view) {
                loadComments();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> view) {
            }
        });
        mRefreshSwipe.setOnRefreshListener(this::loadDetail);
        FaceFragment faceFragment = FaceFragment.instance();
        faceFragment.setListener(this);
        // The emoji picker lives in fl_container as a child fragment and reports picks and
        // deletions back through onEmojiClick and onEmojiDelete.
        getChildFragmentManager().beginTransaction().add(R.id.fl_container, faceFragment).commit();
        // Photo picking goes through the inherited select-picture listener; changes in the picture
        // layout come back to onChange, which updates the badge.
        populateImgLayout.setSelectPicListener(listener);
        populateImgLayout.setInputListener(this);
        mAudioRecorderButton.setAudioFinishRecorderListener(this);
        etReply.setHint(R.string.broadcast_video_comment_tip);
        // The first load, which also starts the first fetch of the replies.
        loadDetail();
    }

    @Override
    public void onDestroyView() {
        // Requests are disposed before the player is released and the views go, so no request
        // callback touches the views after this point.
        mDisposable.clear();
        mStationPlayer.release();
        super.onDestroyView();
    }

    /**
     * Fetches the post through RxUtil's JSON and retry transformers. Only a successful result
     * shows the post and then fetches the replies, so the replies are loaded after the post.
     */
    private void loadDetail() {
        mDisposable.add(RetrofitManager.getInstance().getApiService().getRadioPostDetail(mPostId)
                .map(RxUtil.<RadioPost>transformerJson())
                .compose(RxUtil.<RadioPost>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<RadioPost>(this) {
                    @Override
                    public void onNext(RadioPost post) {
                        showPost(post);
                        loadComments();
                    }
                }));
    }

    /**
     * Fills the post header. An anonymous post (getAnonymous() == 1) hides the level, and the host
     * badge shows only for the host.
     */
    private void showPost(RadioPost post) {
        userIcon.setImageURI(post.getUserIcon());
        userIcon.setUid(post.getUserId());
        userIcon.setAnonymous(post.getAnonymous());
        userName.setText(post.getUserName());
        userLevel.setText(getString(R.string.radio_level, post.getLevel()));
        userLevel.setVisibility(post.getAnonymous() == 1 ? View.GONE : View.VISIBLE);
        ivHost.setVisibility(post.isHost() ? View.VISIBLE : View.GONE);
        tvDate.setText(post.getCreateTime());
        tvRecommend.setText(String.valueOf(post.getRecommendCount()));
        tvViewCount.setText(String.valueOf(post.getViewCount()));
        EmojiUtil.showEmojiText(tvContent, post.getContent());
        // Cleared first because each swipe refresh calls this method again; without it the
        // pictures would pile up.
        postImgContainer.removeAllViews();
        for (String image : post.getImages()) {
            SimpleDraweeView imageView = new SimpleDraweeView(getContext());
            imageView.setImageURI(image);
            // Each picture takes the full width at the fixed height dp_120.
            postImgContainer.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.dp_120)));
        }
        GbDetail station = post.getStation();
        // Starts from the station's current programme and switches to the post's programme if the
        // station lists it; with several matching ids the last one wins. Example: programmes with
        // ids 7, 9, 12 and a post on 9 give index 1, while a post on 20 keeps getCurrent().
        int index = station.getCurrent();
        for (int i = 0; i < station.getPrograms().size(); i++) {
            if (station.getPrograms().get(i).getId() == post.getProgramId()) {
                index = i;
            }
        }
        mTvAuthor.setText(station.getName());
        // Set last, so the player starts from the index chosen above.
        mStationPlayer.setStation(station, index);
    }

    /** The mini player's own views of the programme; the station player shows the rest. */
    private void showProgram(GbDetailItem item) {
        // Both the background and the cover show the programme logo.
        mIvPlayBg.setImageURI(item.getProgramLogo());
        mItemFmImage.setImageURI(item.getProgramLogo());
        mTvForumTitle.setText(item.getName());
        // Example: a start of 08:00 and an end of 09:00 show as 08:00-09:00.
        mRadioTime.setText(item.getStartTime() + "-" + item.getEndTime());
    }

    /**
     * Fetches the replies in the order mOrder. On success it stops both refresh indicators, hands
     * the list to the adapter, shows the size of this list as the count, and shows the empty view
     * when the list has none.
     */
    private void loadComments() {
        mDisposable.add(RetrofitManager.getInstance().getApiService().getRadioComments(mPostId, mOrder)
                .map(RxUtil.<List<RadioComment>>transformerJson())
                .compose(RxUtil.<List<RadioComment>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<RadioComment>>(this) {
                    @Override
                    public void onNext(List<RadioComment> comments) {
                        refreshView.onRefreshComplete();
                        mRefreshSwipe.setRefreshing(false);
                        mAdapter.addAll(comments);
                        mAssessCount.setText(getString(R.string.radio_comment_count, comments.size()));
                        mRelEmpty.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }));
    }

    /** Uploads the files, then saves the reply and shows the replies again. */
    private void reply(final String content, List<String> photos, List<String> voice, final int voiceSeconds) {
        // Both uploads run together and zip waits for both of them. The combining function only
        // builds the save request, which flatMap then subscribes to, so the save starts after both
        // uploads have produced their results. A text reply passes an empty voice list, and a
        // voice reply passes an empty photo list.
        mDisposable.add(Observable.zip(RadioFiles.upload(photos), RadioFiles.upload(voice), (images, voiceUrl) ->
                        RetrofitManager.getInstance().getApiService()
                                .saveRadioComment(mPostId, content, images, voiceUrl, voiceSeconds, mAnonymous))
                .flatMap(request -> request)
                .map(RxUtil.<RadioComment>transformerJson())
                .compose(RxUtil.<RadioComment>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<RadioComment>(this) {
                    @Override
                    public void onNext(RadioComment comment) {
                        // The input is cleared only after a successful save, so a failed send
                        // keeps the text and photos for another try.
                        etReply.setText("");
                        populateImgLayout.clear();
                        loadComments();
                    }
                }));
    }

    /**
     * Returns false and opens the login screen when no one is signed in; each caller stops there.
     */
    private boolean checkLogin() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getContext());
            return false;
        }
        return true;
    }

    /** Shows one input panel (or none) under the reply bar. */
    private void showPanel(View panel) {
        // Null hides all three panels and brings up the keyboard for typing. Any panel hides the
        // keyboard, so a panel and the keyboard are never shown together.
        addContainer.setVisibility(panel == addContainer ? View.VISIBLE : View.GONE);
        imgContainer.setVisibility(panel == imgContainer ? View.VISIBLE : View.GONE);
        emojiContainer.setVisibility(panel == emojiContainer ? View.VISIBLE : View.GONE);
        if (panel == null) {
            show_keyboard_from(getActivity(), relKeybroad);
        } else {
            hide_keyboard_from(getContext(), relKeybroad);
        }
    }

    void onItemFmImageClicked() {
        mStationPlayer.toInfo(getActivity());
    }

    void onCollectedClicked() {
        mStationPlayer.collect(getContext());
    }

    void onViewPreviousClicked() {
        mStationPlayer.previous();
    }

    void onViewPlayClicked() {
        // The playing marker follows the result of playOrPause and is shown when it returns true.
        mIvToPlaying.setVisibility(mStationPlayer.playOrPause() ? View.VISIBLE : View.GONE);
    }

    void onViewNextClicked() {
        mStationPlayer.next();
    }

    void listOrderClick() {
        // Flips between 0 and 1, updates the label, and reloads the replies in the new order.
        mOrder = 1 - mOrder;
        mTvOrder.setText(mOrder == 0 ? R.string.radio_order_asc : R.string.radio_order_desc);
        loadComments();
    }

    void keybroadOnClick() {
        if (checkLogin()) {
            showPanel(null);
        }
    }

    /** Switches the reply bar between typing and the voice recorder. */
    void topicDetailVoiceClick() {
        // Needs a signed-in user. Each tap flips between the recorder button and the text row, and
        // the keyboard is hidden either way.
        if (!checkLogin()) {
            return;
        }
        // The recorder's current visibility decides the new mode: a hidden recorder means
        // switching to voice.
        boolean voice = mAudioRecorderButton.getVisibility() != View.VISIBLE;
        mAudioRecorderButton.setVisibility(voice ? View.VISIBLE : View.GONE);
        mTopicDetailCommentLl.setVisibility(voice ? View.GONE : View.VISIBLE);
        hide_keyboard_from(getContext(), relKeybroad);
    }

    void imgOnClick() {
        showPanel(imgContainer);
    }

    void recommendClick() {
        if (!checkLogin()) {
            return;
        }
        // Shows the recommend count that the server returns, not a local increment.
        mDisposable.add(RetrofitManager.getInstance().getApiService().recommendRadioPost(mPostId)
                .map(RxUtil.<RadioPost>transformerJson())
                .compose(RxUtil.<RadioPost>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<RadioPost>(this) {
                    @Override
                    public void onNext(RadioPost post) {
                        tvRecommend.setText(String.valueOf(post.getRecommendCount()));
                    }
                }));
    }

    void anonyOnClick() {
        // Toggles between 0 and 1. The icon and the label follow, and the label names the action
        // that the next tap would take.
        mAnonymous = 1 - mAnonymous;
        anonyIcon.setImageResource(mAnonymous == 1 ? R.drawable.forum_post_anonymous : R.drawable.forum_post_cancel_anonymous);
        anonyTv.setText(mAnonymous == 1 ? R.string.forum_reply_cancel_anonymous : R.string.forum_reply_anonymous);
    }

    void finishPage() {
        getActivity().finish();
    }

    /** Sends the typed text with the picked photos; nothing when both are empty. */
    void sendMsg() {
        // Trimmed, so text made only of whitespace counts as empty.
        String content = etReply.getText().toString().trim();
        ArrayList<String> photos = populateImgLayout.getImages();
        if (content.isEmpty() && photos.isEmpty()) {
            return;
        }
        // A copy of the picked list goes to the upload, with no voice file and 0 seconds.
        reply(content, new ArrayList<>(photos), Collections.<String>emptyList(), 0);
    }

    void addOnClick() {
        if (checkLogin()) {
            // A second tap on the add button closes its panel and brings the keyboard back.
            showPanel(addContainer.getVisibility() == View.VISIBLE ? null : addContainer);
        }
    }

    void emojiOnClick() {
        if (checkLogin()) {
            showPanel(emojiContainer);
        }
    }

    void commentLlClick() {
        keybroadOnClick();
        // Focus goes to the reply field after the keyboard is asked for.
        etReply.requestFocus();
    }

    /** 全部回听: the station's past programmes. */
    void onViewClicked() {
        mStationPlayer.toReplay(getContext());
    }

    @Override
    public void onFinish(int seconds, String filePath) {
        // A voice reply: no text, no photos, the one recording and its rounded length in seconds.
        reply("", Collections.<String>emptyList(), Collections.singletonList(filePath), seconds);
    }

    @Override
    protected int getMaxCount() {
        // At most six photos can be chosen for a reply.
        return 6;
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList photos) {
        // Gallery picks and camera shots both go into the picture layout that sendMsg reads.
        populateImgLayout.addImages(photos);
    }

    @Override
    protected void takePhoto(String photo) {
        populateImgLayout.addImages(Collections.singletonList(photo));
    }

    @Override
    public void onChange(boolean hasInput) {
        // Ignores hasInput and puts the number of pictures now in the layout on the badge.
        imgNum.setNumber(populateImgLayout.getImages().size());
    }

    @Override
    public void onEmojiDelete() {
        EmojiUtil.deleteLast(etReply);
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        // Rebuilds the field from its text plus the emoji's content so that EmojiUtil renders it,
        // then moves the cursor to the end. The emoji is always appended at the end, wherever the
        // cursor was.
        EmojiUtil.showEmojiText(etReply, etReply.getText().toString() + emoji.getContent());
        etReply.setSelection(etReply.getText().length());
    }
}
