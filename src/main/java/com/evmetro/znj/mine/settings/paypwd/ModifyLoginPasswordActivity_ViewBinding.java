/*
 * Binds the toolbar, password field, update button and phone hint of ModifyLoginPasswordActivity.
 * It wires the update button and the visibility icon to their handlers with debounced click
 * listeners. Each clickable view is kept so unbind can remove its listener, and unbind also nulls
 * the activity's view fields and may be called only once.
 */
package com.evmetro.znj.mine.settings.paypwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class ModifyLoginPasswordActivity_ViewBinding implements Unbinder {
  private ModifyLoginPasswordActivity target;

  private View view2131298794;

  private View view2131298799;

  @UiThread
  public ModifyLoginPasswordActivity_ViewBinding(ModifyLoginPasswordActivity target) {
    // Without a given root, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyLoginPasswordActivity_ViewBinding(final ModifyLoginPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.update_pwd_edit_text, "field 'mPasswordEditText'", EditText.class);
    // The update button is both a field and a click target, so it is found once, cast, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.update_pwd_button, "field 'mUpdatePasswordButton' and method 'updatePassword'");
    target.mUpdatePasswordButton = Utils.castView(view, R.id.update_pwd_button, "field 'mUpdatePasswordButton'", AwesomeTextView.class);
    view2131298794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePassword();
      }
    });
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.update_pwd_tips, "field 'mPhoneTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_pwd_visible_or_not, "method 'togglePasswordVisibleState'");
    view2131298799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView, so the handler can swap the icon on the
        // very view that was tapped.
        target.togglePasswordVisibleState(Utils.castParam(p0, "doClick", 0, "togglePasswordVisibleState", 0, ImageView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyLoginPasswordActivity target = this.target;
    // A second unbind throws because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPasswordEditText = null;
    target.mUpdatePasswordButton = null;
    target.mPhoneTextView = null;

    // Removing the listeners ends the anonymous listeners' hold on the activity.
    view2131298794.setOnClickListener(null);
    view2131298794 = null;
    view2131298799.setOnClickListener(null);
    view2131298799 = null;
  }
}
