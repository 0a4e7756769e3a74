/*
 * Shows the child replies under one parent comment as rows with a formatted user name and
 * emoji-rendered text. Tapping a name opens that user's page when the item has a uid. Tapping the
 * text stores it in mCommentContent and shows a shared popup whose left action copies that stored
 * text. The footer row asks the presenter for the remaining replies, then writes them into the
 * parent item, appends them and removes the footer, so setNewsPresenter and setCommentItem must be
 * called before the footer can be tapped.
 */
package com.evmetro.znj.news;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.ForumStausLayout;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.io.IOException;
import java.util.List;

public class NewsCommentChildAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder,
        NewsCommentItem, Void, String> {

    private Context mContext;
    NewsDetailPresenter newsPresenter;
    /**
     * Parent comment that owns these replies; the footer callback replaces its reply list and sets
     * its all-shown flag.
     */
    private NewsCommentItem commentItem;
    private ForumStausLayout statusLayout;
    /**
     * Text of the most recently tapped comment, shared between the row click and the popup's copy
     * action.
     */
    private String mCommentContent;

    public NewsCommentChildAdapter(final Context context) {
        this.mContext = context;
        // One popup is built per adapter and reused for every row; only its anchor and background
        // change per tap.
        statusLayout = new ForumStausLayout(context, new ForumStausLayout.Listener() {
            @Override
            public void leftListener() {
                ToastUtil.showSuccessWithMsg("\u5df2\u590d\u5236");
                ClipboardManager clip = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE) ;
                // Copies the stored text from the last tap, not the view's current contents.
                clip.setText(mCommentContent);
            }

            @Override
            public void midListener() {

            }
        });
    }

    public void setNewsPresenter(NewsDetailPresenter newsPresenter) {
        this.newsPresenter = newsPresenter;
    }

    public void setCommentItem(NewsCommentItem commentItem) {
        this.commentItem = commentItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_comment_child, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Shadows the parentCommentItem field; this is the reply at this position.
            NewsCommentItem commentItem = getItem(position);
            //设置数据
            String userName = StringUtils.getString(holder.itemView.getContext(), R.string.news_comment_child_name, commentItem.getUserName());
            itemViewHolder.userName.setText(userName);
            try {
                // An IOException from emoji rendering is only printed, and binding carries on.
                EmojiUtil.handlerEmojiText(itemViewHolder.commentContent, commentItem.getContent(), itemViewHolder.itemView.getContext());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_news_comment_child_name)
        TextView userName;
        @BindView(R.id.item_news_comment_child_content)
        TextView commentContent;

        public ItemViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            userName.setOnClickListener(v -> {
                // The position is looked up at click time, so a recycled holder resolves the item
                // it shows now.
                int position = getAdapterPosition();
                NewsCommentItem commentItem = getItem(position);
                if (!TextUtils.isEmpty(commentItem.getUid())) {
                    Bundle bundle = new Bundle();
                    // The uid is stored as text and must be numeric, because parseInt throws
                    // NumberFormatException on anything else.
                    bundle.putInt("key_user_id", Integer.parseInt(commentItem.getUid()));
                    NavigationUtil.toUserMainPage((Activity) itemView.getContext(), bundle);
                }
            });
            //复制或者回复点击事件处理

            commentContent.setOnClickListener(v -> {
                mCommentContent = commentContent.getText().toString();
                showStatusLayout(commentContent, mCommentContent, false);
            });

        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Header create and bind only defer to the base adapter.
        return super.onCreateHeaderViewHolder(parent, viewType);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_child_footer, parent, false);
        return new FooterViewHolder(itemView);
    }

    /**
     * The presenter calls this with the remaining replies once they have loaded.
     */
    interface LookMoreCallBack {
        void moreCallBack(List<NewsCommentItem> items);
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_more_tv)
        TextView moreTv;

        public FooterViewHolder(View itemView) {
           super(itemView);
            ButterKnife.bind(this, itemView);
            //加载更多
            moreTv.setOnClickListener(v -> {
                // The parent id is taken from the first reply, so the footer expects at least one
                // item in the list.
                NewsCommentItem childCommentItem = getItem(0);
                newsPresenter.getMoreCommentList(childCommentItem.getParentId(), new LookMoreCallBack() {
                    @Override
                    public void moreCallBack(List<NewsCommentItem> items) {
                        // Writing the replies back to the parent item and marking it all-shown
                        // keeps the parent's state in line with what this list displays.
                        commentItem.setCommentList(items);
                        commentItem.setAllShow(true);
                        addAll(items);
                        // Clearing the footer removes the "more" row once every reply is listed.
                        setFooter(null);
                        notifyDataSetChanged();
                    }
                });
            });
        }
    }

    /**
     * Highlights the tapped text with a flat rounded gray background, shows the popup anchored on
     * it, and sets copy and reply labels; isShowCopy picks which isShow overload sets the buttons.
     */
    public void showStatusLayout(TextView textBody, String content, boolean isShowCopy){

        ViewUtils.setBackgroundDrawable(textBody, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_e0e0e0_white), 0, AwesomeTextView.ViewGroupPosition.SOLO));
        statusLayout.showUpWindow(textBody);

        String left = mContext.getResources().getString(R.string.id_forum_copy);
        String right = mContext.getResources().getString(R.string.news_huifu);

        // The reply label is passed first and the copy label second.
        statusLayout.setLeftAndRightText(right, left);
        if(isShowCopy){
            statusLayout.isShow(isShowCopy);
        }else {
            statusLayout.isShow(isShowCopy, left);
        }

        // The highlight is removed when the popup closes, so it lasts only while the popup is
        // open.
        statusLayout.setDismissCallBack(() -> textBody.setBackground(null));
    }
}
