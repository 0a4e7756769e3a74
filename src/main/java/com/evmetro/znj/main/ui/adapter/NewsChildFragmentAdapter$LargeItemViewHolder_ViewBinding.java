/*
 * Binds a large article row: the shared views first, through the parent binding, and then its one
 * preview image. Unbind clears the image before the parent clears the rest.
 */
package com.evmetro.znj.main.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

/**
 * Binds the large preview image of a large article row, after the views every row has.
 */
public class NewsChildFragmentAdapter$LargeItemViewHolder_ViewBinding extends NewsChildFragmentAdapter$ItemViewHolder_ViewBinding {
  /**
   * A separate field from the parent's, so each class can check and clear its own.
   */
  private NewsChildFragmentAdapter.LargeItemViewHolder target;

  @UiThread
  public NewsChildFragmentAdapter$LargeItemViewHolder_ViewBinding(NewsChildFragmentAdapter.LargeItemViewHolder target, View source) {
    // Calling super first binds the shared views before the image.
    super(target, source);

    this.target = target;

    target.mPreviewImage = Utils.findRequiredViewAsType(source, R.id.news_child_item_image, "field 'mPreviewImage'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    NewsChildFragmentAdapter.LargeItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewImage = null;

    // Called last; the parent has its own target, so its own check still passes on the first
    // unbind.
    super.unbind();
  }
}
