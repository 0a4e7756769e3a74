/*
 * Connects the footer holder's moreTv to its view, and releases it on unbind.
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
 * Binds the "more replies" row.
 */
public class NewsCommentChildAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private NewsCommentChildAdapter.FooterViewHolder target;

  @UiThread
  public NewsCommentChildAdapter$FooterViewHolder_ViewBinding(NewsCommentChildAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if item_more_tv is absent from source or is not a TextView.
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.item_more_tv, "field 'moreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentChildAdapter.FooterViewHolder target = this.target;
    // unbind works only once; later calls throw at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTv = null;
  }
}
