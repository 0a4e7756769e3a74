/*
 * Connects the two option rows of LockPatternMofifyOptionFragment to its click handlers. It keeps
 * each row so unbind can detach the listener, and drops the fragment reference once unbound.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class LockPatternMofifyOptionFragment_ViewBinding implements Unbinder {
  private LockPatternMofifyOptionFragment target;

  private View view2131297588;

  private View view2131297587;

  @UiThread
  public LockPatternMofifyOptionFragment_ViewBinding(final LockPatternMofifyOptionFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the handler when this row is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.modify_pattern_remember_password, "method 'onClickRememberPwd'");
    view2131297588 = view;
    // A debouncing listener keeps a rapid double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRememberPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_pattern_forget_password, "method 'onClickForgetUnLockPwd'");
    view2131297587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgetUnLockPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws, so unbind must run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listeners.
    view2131297588.setOnClickListener(null);
    view2131297588 = null;
    view2131297587.setOnClickListener(null);
    view2131297587 = null;
  }
}
