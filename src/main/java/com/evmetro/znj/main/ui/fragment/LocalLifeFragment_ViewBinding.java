/*
 * Binds the views of a LocalLifeFragment's inflated layout to the fragment's fields, hooks four of
 * them to the fragment's click handlers, and undoes all of it in unbind. The constructor looks up
 * each view by id in the source view and casts it where the field has a narrower type. It also
 * keeps its own reference to every clicked view, so unbind can still detach those listeners after
 * the fragment's fields are nulled. unbind clears the stored target first, so it can run only
 * once; a second call throws IllegalStateException. Both calls are meant for the UI thread.
 */
package com.evmetro.znj.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.BadgeView;

public class LocalLifeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private LocalLifeFragment target;

  /**
   * These four views are held here rather than read back from the fragment, because unbind nulls
   * the fragment's fields before it removes the listeners.
   */
  private View searchMsgClickView;
  private View searchInputBoxClickView;
  private View qrcodeScanClickView;
  private View cartContainerClickView;

  @UiThread
  public LocalLifeFragment_ViewBinding(final LocalLifeFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click handler, so one lookup serves both.
    View view;
    // The required lookups throw if the id is missing from source, and the quoted description
    // names the field in that error.
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_local_life, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mTitle = Utils.findRequiredView(source, R.id.local_life_title, "field 'mTitle'");
    view = Utils.findRequiredView(source, R.id.search_msg, "field 'mSearchMsg' and method 'messageClick'");
    target.mSearchMsg = Utils.castView(view, R.id.search_msg, "field 'mSearchMsg'", ImageView.class);
    searchMsgClickView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap reaches messageClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageClick();
      }
    });
    target.msgTips = Utils.findRequiredViewAsType(source, R.id.search_msg_tips, "field 'msgTips'", BadgeView.class);
    target.msgTipsNum = Utils.findRequiredViewAsType(source, R.id.search_msg_tips_num, "field 'msgTipsNum'", BadgeView.class);
    target.mTitleBottomLine = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'mTitleBottomLine'");
    view = Utils.findRequiredView(source, R.id.search_input_box, "field 'mSearchInputBox' and method 'searchClick'");
    // This field is a plain View, so the view is assigned without the cast used for the other
    // clicked views.
    target.mSearchInputBox = view;
    searchInputBoxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.local_life_qrcode_scan, "field 'qrcodeScanImage' and method 'toQrCode'");
    target.qrcodeScanImage = Utils.castView(view, R.id.local_life_qrcode_scan, "field 'qrcodeScanImage'", ImageView.class);
    qrcodeScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toQrCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.local_life_cart_container, "field 'cartBox' and method 'toShoppingCart'");
    target.cartBox = Utils.castView(view, R.id.local_life_cart_container, "field 'cartBox'", FrameLayout.class);
    cartContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShoppingCart();
      }
    });
    target.cart = Utils.findRequiredViewAsType(source, R.id.local_life_cart, "field 'cart'", ImageView.class);
    target.cartNum = Utils.findRequiredViewAsType(source, R.id.local_life_cart_num, "field 'cartNum'", BadgeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalLifeFragment target = this.target;
    // Guards against a second unbind; without it the listener removal below would fail on the
    // already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding views after its layout is gone.
    target.mPullToRefreshRecyclerView = null;
    target.mToolbar = null;
    target.mTitle = null;
    target.mSearchMsg = null;
    target.msgTips = null;
    target.msgTipsNum = null;
    target.mTitleBottomLine = null;
    target.mSearchInputBox = null;
    target.qrcodeScanImage = null;
    target.cartBox = null;
    target.cart = null;
    target.cartNum = null;

    // Each listener is detached before its reference is dropped, so the view no longer points back
    // into the fragment through the anonymous listener.
    searchMsgClickView.setOnClickListener(null);
    searchMsgClickView = null;
    searchInputBoxClickView.setOnClickListener(null);
    searchInputBoxClickView = null;
    qrcodeScanClickView.setOnClickListener(null);
    qrcodeScanClickView = null;
    cartContainerClickView.setOnClickListener(null);
    cartContainerClickView = null;
  }
}
