/*
 * Finds the seven views that every article row shares: title, tag, count and count icon, source
 * icon and source text, and date. It stores them in the row's holder. The row kinds' bindings call
 * this constructor first and then bind their own images. Their unbind clears their own fields
 * before calling this one.
 */
package com.evmetro.znj.main.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

/**
 * Binds the views every article row has: title, tag, count, source and date. The row kinds'
 * bindings extend this one.
 */
public class NewsChildFragmentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the holder; it is null once unbound.
   */
  private NewsChildFragmentAdapter.ItemViewHolder target;

  @UiThread
  public NewsChildFragmentAdapter$ItemViewHolder_ViewBinding(NewsChildFragmentAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id, so every row kind's layout must hold all
    // seven views.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.news_child_item_title, "field 'mTitle'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.news_child_item_tag, "field 'mTag'", AwesomeTextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.news_child_item_count, "field 'mCount'", TextView.class);
    // Bound as a plain View with no type check, unlike the other six.
    target.mCountIcon = Utils.findRequiredView(source, R.id.news_child_item_count_icon, "field 'mCountIcon'");
    target.mSourceIcon = Utils.findRequiredViewAsType(source, R.id.news_child_item_source_icon, "field 'mSourceIcon'", SimpleDraweeView.class);
    target.mSourceText = Utils.findRequiredViewAsType(source, R.id.news_child_item_source_text, "field 'mSourceText'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.news_child_item_date, "field 'mDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsChildFragmentAdapter.ItemViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all seven fields so the holder keeps no references to these views.
    target.mTitle = null;
    target.mTag = null;
    target.mCount = null;
    target.mCountIcon = null;
    target.mSourceIcon = null;
    target.mSourceText = null;
    target.mDate = null;
  }
}
