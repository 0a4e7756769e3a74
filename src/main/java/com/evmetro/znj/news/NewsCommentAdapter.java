/*
 * Builds a list with an article header and its comments, where each comment row can nest its own
 * list of replies. The header gets the NewsContentItem and the presenter, and comment rows show
 * author, level, time and emoji-rendered text. Tapping a comment's text highlights it and opens a
 * popup. The tap handler stores the tapped item and its text in shared fields, and the popup's
 * listeners read those fields later. Reply checks the login state and then hands the stored item
 * to the IReplyComment listener, while copy puts the stored text on the clipboard.
 */
package com.evmetro.znj.news;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.ColorUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.ForumStausLayout;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.news.widget.NewsHeaderLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.io.IOException;

/**
 * Type parameters are the holder type, the row item, the header item and an unused footer type.
 */
public class NewsCommentAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, NewsCommentItem, NewsContentItem, Void> {

    private boolean hasComment = true;
    private Context mContext;
    private String serverTime;
    NewsDetailPresenter newsPresenter;
    private ForumStausLayout statusLayout;
    ComposeDividerItemDecoration dividerItemDecoration;
    private IReplyComment replyCommentListener;
    /**
     * Maximum number of child replies shown before a comment gets a "more" footer.
     */
    public static final int NEWS_COMMENT_MAX_NUM = 3;

    /**
     * Set by the comment-text tap and read by the popup listeners; replyItem is the comment being
     * replied to and mCommentContent is the text to copy.
     */
    private NewsCommentItem replyItem;
    private String mCommentContent;

    public NewsCommentAdapter(Context context) {
        mContext = context;
        // An 8dp transparent horizontal divider, so child replies are separated by blank space
        // rather than a line.
        dividerItemDecoration = new ComposeDividerItemDecoration(null, DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(mContext, 8), 0, 0, ColorUtils.resolveColor(R.color.transparent, mContext)));
        statusLayout = new ForumStausLayout(mContext, new ForumStausLayout.Listener() {
            @Override
            public void leftListener() {
                // Logged-out users are sent to the login screen with request code 1 and the reply
                // is not attempted.
                if (!LoginManager.checkLoginState()) {
                    NavigationUtil.toLogin((Activity) mContext, 1);
                    return;
                }
                // Nothing happens unless a listener is registered and a comment text has been
                // tapped at least once.
                if (replyCommentListener != null && replyItem != null) {
                    replyCommentListener.reply(replyItem);
                }
            }

            @Override
            public void midListener() {
                copy();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only when a header is set; other rows take their view type from
        // the item, so an item reporting 200 is drawn as the empty placeholder.
        if (getHeader() != null && position == 0) {
            return VIEW_TYPE_HEADER;
        } else {
            return getItem(position).getViewType();
        }
    }

    public void setReplyCommentListener(IReplyComment replyCommentListener) {
        this.replyCommentListener = replyCommentListener;
    }

    public void setNewsPresenter(NewsDetailPresenter newsPresenter) {
        this.newsPresenter = newsPresenter;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setHasComment(boolean hasComment) {
        this.hasComment = hasComment;
    }

    public void copy() {
        // Copies whatever text the last tapped comment displayed, which is null if none has been
        // tapped.
        ToastUtil.showSuccessWithMsg("已复制");
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Activity.CLIPBOARD_SERVICE);
        cmb.setText(mCommentContent);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Type 200 inflates the no-data placeholder; any other non-header type inflates a normal
        // comment row.
        if (viewType == 200) {
            View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_empty, parent, false);
            return new EmptyViewHolder(footerView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_comment, parent, false);
            return new ItemViewHolder(itemView);
        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows have nothing to bind, so only comment rows are filled in.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            NewsCommentItem item = getItem(position);
            itemHolder.userAvatar.setImageURI(item.getImgUrl());
            itemHolder.userAvatar.setUid(item.getUid());
            // Always marks the avatar as not anonymous, so it shows the comment's real uid and
            // image.
            itemHolder.userAvatar.setAnonymous(0);
            itemHolder.userName.setText(item.getUserName());
            itemHolder.userLv.setText("LV " + item.getMedalLevel());
            itemHolder.commentTime.setText(TimeUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            try {
                // If emoji processing throws IOException, the trace is printed and the row keeps
                // whatever text it had.
                EmojiUtil.handlerEmojiText(itemHolder.commentContent, item.getContent(), mContext);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The nested list is hidden when a comment has no replies and is left untouched in
            // that case.
            itemHolder.mRecyclerView.setVisibility(ListUtils.isEmpty(item.getCommentList()) ? View.GONE : View.VISIBLE);

            if (!ListUtils.isEmpty(item.getCommentList())) {
                itemHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // Removing before adding keeps recycled holders from stacking the shared
                // decoration more than once.
                itemHolder.mRecyclerView.removeItemDecoration(dividerItemDecoration);
                itemHolder.mRecyclerView.addItemDecoration(dividerItemDecoration);
                // A fresh child adapter is built on each bind, so child lists never share state
                // between rows.
                NewsCommentChildAdapter childAdapter = new NewsCommentChildAdapter(mContext);
                childAdapter.addAll(item.getCommentList());
                childAdapter.setNewsPresenter(newsPresenter);
                int subCommentSize = item.getSubCommentSize();
                childAdapter.setCommentItem(item);
                itemHolder.mRecyclerView.setAdapter(childAdapter);
                // The footer appears only while replies exceed the limit and the comment is not
                // expanded. For example, 5 replies give a footer, 5 with isAllShow give none, and
                // 3 give none.
                if (subCommentSize > NEWS_COMMENT_MAX_NUM && !item.isAllShow()) {
                    childAdapter.setFooter("footer");
                } else {
                    childAdapter.setFooter(null);
                }
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_header, parent, false);
        return new HeaderViewHolder(itemView);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.mHeaderLayout.setNewsPresenter(newsPresenter);
            headerViewHolder.mHeaderLayout.showContent(getHeader());
            // The comment section title is shown only when the article's isComment flag equals 1.
            boolean isComment = getHeader().getIsComment() == 1;
            headerViewHolder.mHeaderLayout.setCommentTitleVisible(isComment);
        }
    }

    /**
     * Lets the owner release the web view through the presenter without holding the presenter
     * itself.
     */
    public void detachWebView() {
        if (this.newsPresenter != null) {
            this.newsPresenter.detachWebView();
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_comment_avatar)
        MyImageView userAvatar;
        @BindView(R.id.item_news_comment_name)
        TextView userName;
        @BindView(R.id.item_news_comment_lv)
        AwesomeTextView userLv;
        @BindView(R.id.item_news_comment_time)
        TextView commentTime;
        @BindView(R.id.item_news_comment_content)
        TextView commentContent;
        @BindView(R.id.news_comment_child_rv)
        RecyclerView mRecyclerView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            userName.setOnClickListener(v -> {
                // The position is looked up at click time, so the listener stays correct after
                // rows move.
                int position = getAdapterPosition();
                NewsCommentItem tmpData = getItem(position);
                // An empty uid makes the tap do nothing; otherwise the uid is parsed as a decimal
                // int for the profile screen.
                if (!TextUtils.isEmpty(tmpData.getUid())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_user_id", Integer.parseInt(tmpData.getUid()));
                    NavigationUtil.toUserMainPage((Activity) itemView.getContext(), bundle);
                }
            });

            commentContent.setOnClickListener(v -> {
                int position = getAdapterPosition();
                replyItem = getItem(position);
                // Captures the displayed, emoji-processed text, not the raw item content.
                mCommentContent = commentContent.getText().toString();
                showStatusLayout(commentContent, mCommentContent, true);
            });

        }

    }


    public void showStatusLayout(TextView tv, String content, boolean isImage) {
        // Highlights the tapped text until the popup closes; the dismiss callback below clears the
        // background.
        ViewUtils.setBackgroundDrawable(tv, DrawableUtils
                .makeRoundDrawable(Util.resolveColor(R.color.color_e0e0e0_white), 0, AwesomeTextView.ViewGroupPosition.SOLO));
        statusLayout.showUpWindow(tv);
        final String copyText = mContext.getResources().getString(R.string.id_forum_copy);
        final String replyText = mContext.getResources().getString(R.string.news_huifu);
        // Left is reply and right is copy, matching leftListener (reply) and midListener (copy) in
        // the constructor.
        statusLayout.setLeftAndRightText(replyText, copyText);

        // When isImage is false, the copy label is passed to the popup as well; the tap handler
        // here always passes true.
        if (isImage) {
            statusLayout.isShow(isImage);
        } else {
            statusLayout.isShow(isImage, copyText);
        }
        statusLayout.setDismissCallBack(() -> {
            tv.setBackground(null);
        });
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewsHeaderLayout mHeaderLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The header layout's root view must itself be a NewsHeaderLayout, or this cast fails.
            mHeaderLayout = (NewsHeaderLayout) itemView;
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nodata_image_text)
        TextImageView nodataTv;
        @BindView(R.id.no_data_container)
        LinearLayout nodataLayout;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The placeholder always shows the no-data icon above its text.
            nodataTv.setTopDrawable(DrawableUtils.getDrawable(itemView.getContext(), R.drawable.ic_no_data));
        }
    }
}
