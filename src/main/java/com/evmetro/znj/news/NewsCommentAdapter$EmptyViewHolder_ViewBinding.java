/*
 * Connects the EmptyViewHolder's two fields to views in its row, and clears them again on unbind.
 */
package com.evmetro.znj.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

/**
 * Binds the "no comments" row.
 */
public class NewsCommentAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private NewsCommentAdapter.EmptyViewHolder target;

  @UiThread
  public NewsCommentAdapter$EmptyViewHolder_ViewBinding(NewsCommentAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so the row layout must contain both ids with these classes.
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.nodata_image_text, "field 'nodataTv'", TextImageView.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_container, "field 'nodataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentAdapter.EmptyViewHolder target = this.target;
    // A second unbind fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nodataTv = null;
    target.nodataLayout = null;
  }
}
