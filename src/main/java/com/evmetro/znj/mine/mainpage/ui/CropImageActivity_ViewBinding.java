/*
 * Connects CropImageActivity to its layout. It finds the ClipImageLayout and stores it in the
 * activity's field, and it routes taps on the cancel and choose buttons to doCancel and doChoose.
 * The two button views are kept so unbind can detach their listeners and drop every reference to
 * the activity.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.mainpage.widget.ClipImageLayout;

public class CropImageActivity_ViewBinding implements Unbinder {
  private CropImageActivity target;

  /**
   * Button views kept only so unbind can clear their click listeners.
   */
  private View view2131296493;

  private View view2131296526;

  @UiThread
  public CropImageActivity_ViewBinding(CropImageActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropImageActivity_ViewBinding(final CropImageActivity target, View source) {
    this.target = target;

    View view;
    // If a view with any of these ids is missing, the find call throws and names the field or
    // method in its message.
    target.mClipImageLayout = Utils.findRequiredViewAsType(source, R.id.clipImageLayout, "field 'mClipImageLayout'", ClipImageLayout.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'doCancel'");
    view2131296493 = view;
    // The debouncing listener drops repeat taps that arrive before the previous one has been
    // handled, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseBtn, "method 'doChoose'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doChoose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CropImageActivity target = this.target;
    // Clearing target first marks the binding as spent, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClipImageLayout = null;

    view2131296493.setOnClickListener(null);
    view2131296493 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
  }
}
