/*
 * Looks up the category page's pull-to-refresh list, its web view and the web view's swipe-refresh
 * container inside the given root view and stores them in the target fragment's fields. unbind
 * sets the same fields back to null and may run only once per binding.
 */
package com.evmetro.znj.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.html5.widget.ScrollSwipeRefreshLayout;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds the category page's list, its web view and the web view's refresh container.
 */
public class NewsChildFragment_ViewBinding implements Unbinder {
  private NewsChildFragment target;

  @UiThread
  public NewsChildFragment_ViewBinding(NewsChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has a different type, so a mismatched layout fails at bind time rather
    // than later.
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_pull_recycler_view, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.news_webview, "field 'mWebView'", WebView.class);
    target.mWebViewPtrContainer = Utils.findRequiredViewAsType(source, R.id.news_webview_ptr, "field 'mWebViewPtrContainer'", ScrollSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsChildFragment target = this.target;
    // The target reference doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshRecyclerView = null;
    target.mWebView = null;
    target.mWebViewPtrContainer = null;
  }
}
