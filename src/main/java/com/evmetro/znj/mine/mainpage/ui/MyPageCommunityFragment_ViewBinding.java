/*
 * Binds the two tab labels of a MyPageCommunityFragment to mPost and mReply and routes their
 * clicks to showCommunityPost and showCommunityReply; unbind undoes both, once.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class MyPageCommunityFragment_ViewBinding implements Unbinder {
  private MyPageCommunityFragment target;

  /**
   * Keeps the post label so unbind can remove its listener; view2131297638 does the same for the
   * reply label.
   */
  private View view2131297637;

  private View view2131297638;

  @UiThread
  public MyPageCommunityFragment_ViewBinding(final MyPageCommunityFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_page_community_post, "field 'mPost' and method 'showCommunityPost'");
    target.mPost = Utils.castView(view, R.id.my_page_community_post, "field 'mPost'", TextView.class);
    view2131297637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCommunityPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_page_community_reply, "field 'mReply' and method 'showCommunityReply'");
    target.mReply = Utils.castView(view, R.id.my_page_community_reply, "field 'mReply'", TextView.class);
    view2131297638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCommunityReply();
      }
    });
  }

  /**
   * A second call throws because target is already null; otherwise the fields are nulled and both
   * listeners, which capture the fragment, are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyPageCommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPost = null;
    target.mReply = null;

    view2131297637.setOnClickListener(null);
    view2131297637 = null;
    view2131297638.setOnClickListener(null);
    view2131297638 = null;
  }
}
