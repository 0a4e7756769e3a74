/*
 * Shows one news article and its comment thread in a pull-to-refresh list, with a bottom bar that
 * switches between a collapsed comment box and an edit area that uses either the keyboard or an
 * emoji panel. onCreate reads the article, builds the presenter and adapter, and asks for data;
 * the presenter answers through the View methods such as showUI, showNewsComment and
 * commentSendSuccess. commentType and replyedCommentId are shared state: editComment sets up a new
 * comment, the adapter's reply listener sets up a reply, and the send button passes both to the
 * presenter. A touch outside the comment group collapses the editor. Orientation callbacks resize
 * the video and try to restore the scroll offset.
 */
package com.evmetro.znj.news;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ProgressUtil;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.jpush.JPushUtil;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.io.IOException;
import java.util.List;

import org.wordpress.android.editor.SoftKeyBoardListener;

public class NewsDetailActivity extends BaseActivity<NewsDetailContract.Presenter> implements
        NewsDetailContract.View, PullToRefreshBase.OnRefreshListener2, FaceFragment.OnEmojiClickListener {

    private RecyclerView mRecyclerView;
    /**
     * Receives the article content as its header and the comments as its items.
     */
    NewsCommentAdapter commentAdapter;

    @BindView(R.id.ptr_news_comment)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    //工具栏
    @BindView(value = R.id.toolbar)
    ToolbarActionbar toolbarActionbar;

    /**
     * Created in initView and also handed to the adapter, so both share one presenter.
     */
    NewsDetailPresenter newsPresenter;
    //帖子内容
    private NewsArticle article = null;
    /**
     * Set only by showUI with a non-null detail; commentSendSuccess reads its comment count.
     */
    private NewsContentItem contentItem;
    //评论框
    @BindView(R.id.layout_comment_groupview)
    LinearLayout commentGroupView;
    @BindView(R.id.ll_comment_box)
    LinearLayout commentBoxLayout;
    @BindView(R.id.layout_comment_edit)
    LinearLayout commentEditLayout;
    @BindView(R.id.edit_comment_content)
    EditText commentContentEdit;
    //评论区出现数字红点
    @BindView(R.id.comment_num_point_bv)
    BadgeView commentNumBv;
    //1:评论发表，2：回复评论
    private int commentType = 1;
    //评论对应的ID
    private String replyedCommentId;

    /**
     * Unread-message flag and count from isShowMessagePoint, forwarded to the toolbar popup when
     * the right icon is tapped.
     */
    private int isHasNotReadMsg = 0;

    private int notReadMsgNum = 0;

    /**
     * True while the emoji panel is chosen; keyBoardHide checks it so that hiding the keyboard to
     * show emojis does not collapse the editor.
     */
    private boolean isEmoji = false;

    private SoftKeyBoardListener mSoftKeyBoardListener;

    @BindView(R.id.iv_news_comment_face_btn)
    ImageView faceIv;
    @BindView(R.id.iv_news_comment_keyword_btn)
    ImageView keywordIv;
    @BindView(R.id.fl_container)
    FrameLayout faceContainer;

    private boolean isOpenComment;//是否开启
    private boolean isExamineFlag;//是否需要审批

    /**
     * Scroll estimates taken when switching to landscape and back to portrait; their difference is
     * scrolled back on return.
     */
    private float mScrollYStartDistance;
    private float mScrollYEndDistance;

    ProgressUtil progressInstance;
    public static final int ARTICLETYPE_LOCAL = 0;
    public static final int ARTICLETYPE_CHINA = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_detail);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getbundle must run before initView, because initView hands article to the
        // presenter. initView creates newsPresenter, which getData needs.
        getbundle();
        initView();
        bindKeyboardListener();
        newsPresenter.getData();
        JPushUtil.checkNotifyPermission(NewsDetailActivity.this);
    }

    private void bindKeyboardListener() {
        mSoftKeyBoardListener = new SoftKeyBoardListener(this);
        mSoftKeyBoardListener.addKeyborardListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // When the keyboard appears, the bar switches to keyboard mode and the emoji panel
                // is hidden.
                isEmoji = false;
                faceIv.setVisibility(View.VISIBLE);
                keywordIv.setVisibility(View.GONE);
                faceContainer.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                // The editor collapses back to the comment box only when the keyboard closed for a
                // reason other than opening the emoji panel.
                if (!isEmoji) {
                    commentBoxLayout.setVisibility(View.VISIBLE);
                    commentEditLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the unread-message badge refreshes after returning from other
        // screens.
        newsPresenter.getHasMessage();
    }

    @Override
    protected void onDestroy() {
        // The progress dialog, presenter, adapter and keyboard listener are created in onCreate,
        // so this teardown assumes onCreate has completed.
        newsPresenter.unSubscribe();
        super.onDestroy();
        progressInstance.dismiss();
        newsPresenter.stopPlay();
        newsPresenter.destroyHandler();
        commentAdapter.detachWebView();
        mSoftKeyBoardListener.removeKeyboardListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        newsPresenter.pausePlay();
    }

    public void getbundle() {
        // The launching intent must carry extras, because getExtras() is dereferenced directly;
        // the article goes to the presenter as it is.
        article = getIntent().getExtras().getParcelable("NewsContentItem");
    }

    private void initView() {
        // The edit field gets a rounded background with a 3 dp corner radius.
        Drawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_f7f7f7_white), DensityUtils.dpToPixel(mContext, 3f), AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(commentContentEdit, drawable);

        progressInstance = ProgressUtil.instance();
        newsPresenter = new NewsDetailPresenter(this, this);
        newsPresenter.setProgressInstance(progressInstance);
        commentAdapter = new NewsCommentAdapter(mContext);
        commentAdapter.setNewsPresenter(newsPresenter);
        commentAdapter.setReplyCommentListener(iReplyComment);
        newsPresenter.setArticle(article);
        toolbarActionbar.setTitle(R.string.news_detail_title);
        toolbarActionbar.setUpRightIcon(R.drawable.shop_seting_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newsPresenter.showRightPopwindow(findViewById(R.id.toolbar_right), isHasNotReadMsg,
                        notReadMsgNum);
            }
        });
        // The emoji panel lives in the fl_container frame and reports clicks and deletes back to
        // onEmojiClick and onEmojiDelete.
        FaceFragment.addTo(getSupportFragmentManager(), R.id.fl_container, this);
        mPullToRefreshRecyclerView.setOnRefreshListener(this);
        mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ComposeDividerItemDecoration composeDividerItemDecoration = new ComposeDividerItemDecoration(
                null, DrawableUtils.makeDividerHorizontal(1, 0, 0, 0xFFF5F5F5));
        mRecyclerView.addItemDecoration(composeDividerItemDecoration);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.setAdapter(commentAdapter);
    }

    /**
     * Called by the adapter when a comment's reply action is chosen: it switches to reply mode
     * (type 2) with that comment's id, opens the editor with a hint naming the user, and raises
     * the keyboard.
     */
    IReplyComment iReplyComment = commentItem -> {
        commentType = 2;
        replyedCommentId = commentItem.getCommentId();
        commentBoxLayout.setVisibility(View.GONE);
        commentEditLayout.setVisibility(View.VISIBLE);
        String hint = StringUtils.getString(mContext, R.string.news_huifu_hint, commentItem.getUserName());
        commentContentEdit.setHint(hint);
        commentContentEdit.setFocusable(true);
        commentContentEdit.setFocusableInTouchMode(true);
        commentContentEdit.requestFocus();
        Util.showSoftInputWindow(NewsDetailActivity.this);
    };

    @OnClick({R.id.frame_pl_icon, R.id.frame_share_btn, R.id.iv_news_comment_face_btn,
            R.id.iv_news_comment_keyword_btn, R.id.tv_comment_btn, R.id.tv_comment_send})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.frame_pl_icon:
                // Jumps to the comments by scrolling to adapter position 1 with a 100 px top
                // offset, but only when the adapter holds at least one comment.
                List<NewsCommentItem> commentList = commentAdapter.getAll();
                if (commentList != null && commentList.size() > 0) {
                    LinearLayoutManager llm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    llm.scrollToPositionWithOffset(1, 100);
                }
                break;
            case R.id.frame_share_btn: // 分享
                newsPresenter.showShareDialog();
                break;
            case R.id.iv_news_comment_face_btn:
                // isEmoji is set before the keyboard is hidden, so the keyBoardHide callback
                // leaves the editor open.
                isEmoji = true;
                faceIv.setVisibility(View.GONE);
                keywordIv.setVisibility(View.VISIBLE);
                Util.hideSoftInputFromWindow(NewsDetailActivity.this);
                faceContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_news_comment_keyword_btn:
                isEmoji = false;
                faceIv.setVisibility(View.VISIBLE);
                keywordIv.setVisibility(View.GONE);
                faceContainer.setVisibility(View.GONE);
                Util.showSoftInputWindow(this, commentContentEdit);
                break;
            case R.id.tv_comment_btn: //评论
                // Only opening the editor checks login; the send button relies on this earlier
                // check.
                if (!LoginManager.checkLoginState()) {
                    NavigationUtil.toLogin(this, 1);
                    return;
                }
                editComment();
                break;
            case R.id.tv_comment_send: // 发送
                // The trimmed text must be non-empty and at most 500 chars; for example, 501 chars
                // are rejected with a toast. Emoji codes count by their text length.
                String comment = commentContentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    ToastUtil.showShortToast(getResources().getString(R.string.news_comment_hint));
                    return;
                }
                if (comment.length() > 500) {
                    ToastUtil.showShortToast(getResources().getString(R.string.news_comment_max));
                    return;
                }
                newsPresenter.sendComment(comment, commentType, replyedCommentId);
                break;
        }
    }

    /**
     * 编辑评论
     */
    public void editComment() {
        // Starting a fresh comment resets to type 1 and clears any reply target left from an
        // earlier reply.
        commentType = 1;
        replyedCommentId = null;
        commentContentEdit.setHint(getResources().getString(R.string.news_comment_box_tips));

        commentBoxLayout.setVisibility(View.GONE);
        commentEditLayout.setVisibility(View.VISIBLE);

        commentContentEdit.setFocusable(true);
        commentContentEdit.setFocusableInTouchMode(true);
        commentContentEdit.requestFocus();
        Util.showSoftInputWindow(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull down reloads the page data through the presenter; pull up loads the next page of
        // comments.
        newsPresenter.getLocalData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        newsPresenter.commentLoadMore();
    }

    @Override
    public void showUI(NewsContentItem detail) {
        // A null detail is ignored, leaving the screen as it was.
        if (detail == null) {
            return;
        }
        this.contentItem = detail;
        commentNumBv.setNumber(detail.getCommentNum());
        commentNumBv.setVisibility(detail.getCommentNum() > 0 ? View.VISIBLE : View.GONE);
        // The review and comment-open flags are true only when the server value is 1.
        isExamineFlag = detail.getIsExamine() == 1;
        isOpenComment = detail.getIsComment() == 1;
        commentAdapter.setHeader(detail);
        // With comments closed, only pull-down refresh is allowed, the comment bar is hidden, and
        // any loaded comments are cleared.
        mPullToRefreshRecyclerView.setMode(isOpenComment ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
        commentGroupView.setVisibility(isOpenComment ? View.VISIBLE : View.GONE);
        if (!isOpenComment) {
            commentAdapter.clear();
        }
    }

    @Override
    public void showChinasoNews(String currentTitle) {

    }

    @Override
    public void showLocalNews(String date) {

    }

    private void setSelectionPos(int pos) {
        commentContentEdit.setSelection(pos);
    }

    /**
     * Re-renders the whole text through EmojiUtil and then moves the cursor to the end, so after
     * any emoji insert or delete the cursor sits at the end.
     */
    private void displayTextView() {
        try {
            EmojiUtil.handlerEmojiText(commentContentEdit, commentContentEdit.getText().toString(), this);
            setSelectionPos(commentContentEdit.getText().length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works on the end of the text, not the cursor. If the text ends in "]" and holds a "[",
     * everything from the last "[" is removed as one emoji code; for example, "hi[smile]" becomes
     * "hi". Otherwise a single DEL key event deletes one character. Empty text is left alone.
     */
    @Override
    public void onEmojiDelete() {
        String text = commentContentEdit.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                commentContentEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            commentContentEdit.getText().delete(index, text.length());
            displayTextView();
        } else {
            int action = KeyEvent.ACTION_DOWN;
            int code = KeyEvent.KEYCODE_DEL;
            KeyEvent event = new KeyEvent(action, code);
            commentContentEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
            displayTextView();
        }
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            // The emoji's text code is appended at the end, and the cursor is moved to the end on
            // both the EditText and its Spannable.
            commentContentEdit.getEditableText().append(emoji.getContent());
            int position = commentContentEdit.getText().length();
            commentContentEdit.setSelection(position);
            Spannable spanText = commentContentEdit.getText();
            Selection.setSelection(spanText, spanText.length());
            commentContentEdit.requestFocus();
        }
        // Re-rendering runs even when emoji is null.
        displayTextView();
    }

    @Override
    public void setPresenter(NewsDetailContract.Presenter presenter) {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also stops the pull-to-refresh animation, so every load path that hides loading ends the
        // refresh gesture.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void showNewsComment(List<NewsCommentItem> data, String serverTime, boolean more) {
        // The server time is set before any items are added.
        commentAdapter.setServerTime(serverTime);
        // more is false for the first page or a pull-down refresh, and true for load more. An
        // empty first page gets a single item of view type 200 as the empty marker, so data must
        // be a non-null, modifiable list there.
        if (!more) {
            //第一次加载或刷新
            if (ListUtils.isEmpty(data)) {
                NewsCommentItem newsCommentItem = new NewsCommentItem();
                newsCommentItem.setViewType(200);
                data.add(newsCommentItem);
            }
            commentAdapter.addAll(data);
        } else {// 加载网络更多数据
            List<NewsCommentItem> comments = commentAdapter.getAll();
            //如果已经是显示无数据了，就清空所有数据
            if (comments.size() > 0 && comments.get(0).getViewType() == 200) {
                commentAdapter.clear();
            }
            commentAdapter.appendAll(data);
            //如果加载更多无数据，则提示没有更多数据
            if (ListUtils.isEmpty(data)) {
                ToastUtil.showShortToast(R.string.toast_no_more_data);
            }
        }
    }

    @Override
    public void commentSendSuccess() {
        // Clears the input, shows a toast that depends on whether comments need review, and
        // collapses the editor.
        commentContentEdit.setText("");
        ToastUtil.showShortToast(this.getResources().getString(isExamineFlag ?
                R.string.news_comment_post_success1 : R.string.news_comment_post_success0));
        resetKeyBoard();
        // Without review, the new comment counts right away: for example, a count of 5 becomes 6,
        // and the list reloads to show it. Under review, the count and list stay unchanged.
        if (!isExamineFlag) {
            //评论成功，评论数加1
            int num = contentItem.getCommentNum() + 1;
            contentItem.setCommentNum(num);
            commentNumBv.setNumber(num);
            newsPresenter.getNewsCommentList();
        }
    }

    @Override
    public void isShowMessagePoint(int isHaveNotReadMsg, int notReadMsgNum) {
        isHasNotReadMsg = isHaveNotReadMsg;
        this.notReadMsgNum = notReadMsgNum;
        toolbarActionbar.showMessagePoint(isHasNotReadMsg, notReadMsgNum);
    }


    public void resetKeyBoard() {
        commentBoxLayout.setVisibility(View.VISIBLE);
        commentEditLayout.setVisibility(View.GONE);
        Util.hideSoftKeyBoard(NewsDetailActivity.this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is still dispatched afterward, so a tap
        // outside the comment group both collapses the editor and reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideKeyboard(commentGroupView, ev)) {
                resetKeyBoard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the event's x and y with the view's bounds in window coordinates. The inequalities
     * are strict, so a touch exactly on an edge counts as outside. For example, for a view at left
     * 0, top 1600, 1080 wide and 120 high, a touch is inside only when 0 < x < 1080 and 1600 < y <
     * 1720. A null view returns false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof View)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("TAG", "===== onConfigurationChanged =====");
        // Guards against a configuration change arriving before initView has created the adapter
        // and presenter.
        if (commentAdapter == null || newsPresenter == null) {
            return;
        }
        // 检测屏幕的方向：纵向或横向
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //当前为横屏
            int webViewH = newsPresenter.getWebViewHeight();
            // In landscape, the presenter gets the WebView height, and the current scroll estimate
            // is saved.
            newsPresenter.setNormalHeight(webViewH);
            mScrollYStartDistance = getScrollYDistance();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //当前为竖屏
            newsPresenter.setNormalPlay();
            mScrollYEndDistance = getScrollYDistance();
            // Back in portrait, the list scrolls by start minus end; for example, start 900 and
            // end 600 scroll down by 300. The scroll is skipped when the two are equal or when the
            // new estimate is 0.
            if (mScrollYEndDistance != mScrollYStartDistance && mScrollYEndDistance != 0) {
                float diff = mScrollYStartDistance - mScrollYEndDistance;
                mRecyclerView.smoothScrollBy(0, (int) diff);
            }
        }
    }

    /**
     * Estimates the scroll offset as first-visible position times that row's height minus its top,
     * which assumes uniform row heights. For example, position 2, height 400 and top -50 give 850.
     */
    public float getScrollYDistance() {
        float distance;
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleItemView = layoutManager.findViewByPosition(firstVisibleItem);
        int itemHeight = firstVisibleItemView.getHeight();
        int itemTop = firstVisibleItemView.getTop();
        distance = firstVisibleItem * itemHeight - itemTop;
        return distance;
    }

    /**
     * Returns the height of the first visible row.
     */
    public float getYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleItemView = layoutManager.findViewByPosition(firstVisibleItem);
        return firstVisibleItemView.getHeight();
    }
}
