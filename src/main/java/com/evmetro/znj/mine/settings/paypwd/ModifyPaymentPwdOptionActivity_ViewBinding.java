/*
 * Binds the toolbar of ModifyPaymentPwdOptionActivity and attaches debounced click listeners that
 * call its remember and forgot handlers. Both rows are kept so unbind can detach them.
 */
package com.evmetro.znj.mine.settings.paypwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class ModifyPaymentPwdOptionActivity_ViewBinding implements Unbinder {
  private ModifyPaymentPwdOptionActivity target;

  private View view2131297590;

  private View view2131297589;

  @UiThread
  public ModifyPaymentPwdOptionActivity_ViewBinding(ModifyPaymentPwdOptionActivity target) {
    // The one-argument form searches the activity's decor view, so the views must be in the window
    // by the time it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPaymentPwdOptionActivity_ViewBinding(final ModifyPaymentPwdOptionActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // Both rows are required, and a missing row makes findRequiredView fail with the handler name
    // in its message.
    view = Utils.findRequiredView(source, R.id.modify_payment_pwd_remember, "method 'onClickRememberPwd'");
    view2131297590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRememberPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_payment_pwd_forget, "method 'onClickForgetPayPwd'");
    view2131297589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgetPayPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPaymentPwdOptionActivity target = this.target;
    // unbind may run only once, because a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the toolbar is a field, and the two rows are cleared through the kept view references
    // below.
    target.mToolbar = null;

    view2131297590.setOnClickListener(null);
    view2131297590 = null;
    view2131297589.setOnClickListener(null);
    view2131297589 = null;
  }
}
