/*
 * Connects the comment row's six holder fields to their views by id at construction, and sets them
 * back to null in unbind so the holder no longer refers to the views.
 */
package com.evmetro.znj.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageView;

/**
 * Binds a comment row: avatar, name, level, time, text and the list of its replies.
 */
public class NewsCommentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private NewsCommentAdapter.ItemViewHolder target;

  @UiThread
  public NewsCommentAdapter$ItemViewHolder_ViewBinding(NewsCommentAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id in source with the given type, such as MyImageView for the
    // avatar and AwesomeTextView for the level. A missing id or a different type throws at bind
    // time, with the field name in the message.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.news_comment_avatar, "field 'userAvatar'", MyImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.item_news_comment_name, "field 'userName'", TextView.class);
    target.userLv = Utils.findRequiredViewAsType(source, R.id.item_news_comment_lv, "field 'userLv'", AwesomeTextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.item_news_comment_time, "field 'commentTime'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.item_news_comment_content, "field 'commentContent'", TextView.class);
    // The replies list is a nested RecyclerView inside the comment row.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_comment_child_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
    target.userLv = null;
    target.commentTime = null;
    target.commentContent = null;
    target.mRecyclerView = null;
  }
}
