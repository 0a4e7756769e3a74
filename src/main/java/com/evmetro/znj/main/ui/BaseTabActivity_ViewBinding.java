/*
 * Finds the main screen's bottom bar in the activity's view tree and stores it in the activity's
 * field; unbind clears that field again.
 */
package com.evmetro.znj.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.bottombar.BottomBar;
import com.evmetro.znj.R;

/**
 * Binds the main screen's bottom bar.
 */
public class BaseTabActivity_ViewBinding implements Unbinder {
  private BaseTabActivity target;

  @UiThread
  public BaseTabActivity_ViewBinding(BaseTabActivity target) {
    // With no view given, it searches the window's decor view, which holds the activity's whole
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTabActivity_ViewBinding(BaseTabActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, so the layout must contain the bar.
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar, "field 'mBottomBar'", BottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTabActivity target = this.target;
    // A second unbind throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomBar = null;
  }
}
