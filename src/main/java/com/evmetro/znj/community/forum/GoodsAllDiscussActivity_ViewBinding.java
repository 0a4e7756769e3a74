/*
 * Connects GoodsAllDiscussActivity to its layout. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any root it is given. The binding holds
 * the target and the icon view until unbind, which works only once.
 */
package com.evmetro.znj.community.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Butter Knife binding for GoodsAllDiscussActivity: assigns its view fields and hooks the right
 * icon to postNewForum; unbind() undoes both.
 */
public class GoodsAllDiscussActivity_ViewBinding implements Unbinder {
  private GoodsAllDiscussActivity target;

  /**
   * Kept only so that unbind can take the click listener off the right icon.
   */
  private View viewToolbarIvRight;

  @UiThread
  public GoodsAllDiscussActivity_ViewBinding(GoodsAllDiscussActivity target) {
    // The decor view is used as the root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsAllDiscussActivity_ViewBinding(final GoodsAllDiscussActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.iv_goods_name, "field 'goodsNameTv'", TextView.class);
    target.goodsImgIv = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'goodsImgIv'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_iv_right, "method 'postNewForum'");
    viewToolbarIvRight = view;
    // Butter Knife's debouncing listener forwards a tap to postNewForum but drops taps that come
    // too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postNewForum();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAllDiscussActivity target = this.target;
    // Clearing target first means a second unbind finds null and throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.goodsNameTv = null;
    target.goodsImgIv = null;

    viewToolbarIvRight.setOnClickListener(null);
    viewToolbarIvRight = null;
  }
}
