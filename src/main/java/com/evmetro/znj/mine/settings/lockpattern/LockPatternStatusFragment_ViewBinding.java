/*
 * Binds the toggle image and the modify button into LockPatternStatusFragment's fields and routes
 * their clicks to its handlers. unbind undoes all of it.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class LockPatternStatusFragment_ViewBinding implements Unbinder {
  private LockPatternStatusFragment target;

  private View view2131297586;

  private View view2131298582;

  @UiThread
  public LockPatternStatusFragment_ViewBinding(final LockPatternStatusFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toggle_pattern, "field 'mToggleButton' and method 'onCloseLockPattern'");
    // castView checks that the found view is an ImageView and fails with the field name if it is
    // not.
    target.mToggleButton = Utils.castView(view, R.id.toggle_pattern, "field 'mToggleButton'", ImageView.class);
    view2131298582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseLockPattern();
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_pattern, "field 'mModifyButton' and method 'onModifyPatternClick'");
    // The modify view must be a TextImageView, since the fragment passes this exact view on to the
    // host listener.
    target.mModifyButton = Utils.castView(view, R.id.modify_pattern, "field 'mModifyButton'", TextImageView.class);
    view2131297586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyPatternClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled, so a second unbind sees
    // null and throws.
    LockPatternStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the fragment must not touch either view, because both fields are cleared.
    target.mToggleButton = null;
    target.mModifyButton = null;

    view2131298582.setOnClickListener(null);
    view2131298582 = null;
    view2131297586.setOnClickListener(null);
    view2131297586 = null;
  }
}
