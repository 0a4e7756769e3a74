/*
 * Connects a reply row's name and content fields to their TextViews, and sets them to null on
 * unbind.
 */
package com.evmetro.znj.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

/**
 * Binds a reply row: the replier's name and the text.
 */
public class NewsCommentChildAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private NewsCommentChildAdapter.ItemViewHolder target;

  @UiThread
  public NewsCommentChildAdapter$ItemViewHolder_ViewBinding(NewsCommentChildAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in source as TextViews, or binding throws with the field name in the
    // message.
    target.userName = Utils.findRequiredViewAsType(source, R.id.item_news_comment_child_name, "field 'userName'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.item_news_comment_child_content, "field 'commentContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentChildAdapter.ItemViewHolder target = this.target;
    // target is set to null before the fields, so a repeated unbind throws at the check above
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.commentContent = null;
  }
}
