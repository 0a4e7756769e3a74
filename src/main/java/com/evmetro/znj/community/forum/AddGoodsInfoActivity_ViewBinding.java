/*
 * Fills AddGoodsInfoActivity's list, toolbar and search field from the view tree, and clears them
 * again in unbind(). One instance serves one bind and unbind cycle.
 */
package com.evmetro.znj.community.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * Butter Knife binding for AddGoodsInfoActivity: assigns its view fields; unbind() clears them.
 */
public class AddGoodsInfoActivity_ViewBinding implements Unbinder {
  private AddGoodsInfoActivity target;

  @UiThread
  public AddGoodsInfoActivity_ViewBinding(AddGoodsInfoActivity target) {
    // With no view given, the lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGoodsInfoActivity_ViewBinding(AddGoodsInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so a layout change
    // fails at binding time, not later.
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_search_result, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'actionbar'", ToolbarActionbar.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'searchEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGoodsInfoActivity target = this.target;
    // A second unbind() throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshRecyclerView = null;
    target.actionbar = null;
    target.searchEditText = null;
  }
}
