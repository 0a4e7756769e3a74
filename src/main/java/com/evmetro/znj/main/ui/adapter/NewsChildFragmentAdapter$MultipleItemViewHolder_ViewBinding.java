/*
 * Binds a multiple-image article row: the shared views first, through the parent binding, and then
 * three preview images. Unbind clears the three images before the parent clears the rest.
 */
package com.evmetro.znj.main.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

/**
 * Binds the three preview images of a multiple-image article row, after the views every row has.
 */
public class NewsChildFragmentAdapter$MultipleItemViewHolder_ViewBinding extends NewsChildFragmentAdapter$ItemViewHolder_ViewBinding {
  /**
   * A separate field from the parent's, so each class can check and clear its own.
   */
  private NewsChildFragmentAdapter.MultipleItemViewHolder target;

  @UiThread
  public NewsChildFragmentAdapter$MultipleItemViewHolder_ViewBinding(NewsChildFragmentAdapter.MultipleItemViewHolder target, View source) {
    // Calling super first binds the shared views before the three images.
    super(target, source);

    this.target = target;

    // All three image ids are required; a layout with fewer image views throws here.
    target.mPreviewImage1 = Utils.findRequiredViewAsType(source, R.id.news_child_item_image_1, "field 'mPreviewImage1'", SimpleDraweeView.class);
    target.mPreviewImage2 = Utils.findRequiredViewAsType(source, R.id.news_child_item_image_2, "field 'mPreviewImage2'", SimpleDraweeView.class);
    target.mPreviewImage3 = Utils.findRequiredViewAsType(source, R.id.news_child_item_image_3, "field 'mPreviewImage3'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    NewsChildFragmentAdapter.MultipleItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewImage1 = null;
    target.mPreviewImage2 = null;
    target.mPreviewImage3 = null;

    // Called last; the parent's own target still passes its check on the first unbind.
    super.unbind();
  }
}
