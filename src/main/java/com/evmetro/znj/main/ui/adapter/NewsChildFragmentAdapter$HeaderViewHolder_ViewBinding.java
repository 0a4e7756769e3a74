/*
 * Finds the ad banner in the list's header row and stores it in the holder; unbind clears the
 * holder's field and marks the binding as used.
 */
package com.evmetro.znj.main.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;

/**
 * Binds the ad banner of the list's header row.
 */
public class NewsChildFragmentAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private NewsChildFragmentAdapter.HeaderViewHolder target;

  @UiThread
  public NewsChildFragmentAdapter$HeaderViewHolder_ViewBinding(NewsChildFragmentAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Throws if the header layout has no view with this id.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.news_banner, "field 'mBanner'", AdBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsChildFragmentAdapter.HeaderViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field lets the holder drop its reference to the banner view.
    target.mBanner = null;
  }
}
