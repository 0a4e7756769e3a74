/*
 * Connects a NewsHeaderLayout to its inflated children. The constructor looks up each bound view
 * by id, casts it to the field's type and assigns it. It also attaches click listeners that call
 * play, videoPlay, shareToFriend and shareToFriendCircle on the layout. Each clickable view is
 * also kept in a field of its own so unbind can detach its listener. unbind nulls every bound
 * field and listener, and it may run only once per binding.
 */
package com.evmetro.znj.news.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.html5.widget.X5WebView;

public class NewsHeaderLayout_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already gone.
   */
  private NewsHeaderLayout target;

  /**
   * This field and the next three hold, in declaration order, the audio play icon, the video
   * button and the two share buttons, kept only so unbind can remove their listeners.
   */
  private View view2131297693;

  private View view2131297725;

  private View view2131297720;

  private View view2131297721;

  @UiThread
  public NewsHeaderLayout_ViewBinding(NewsHeaderLayout target) {
    // Uses the layout itself as the root searched for ids.
    this(target, target);
  }

  @UiThread
  public NewsHeaderLayout_ViewBinding(final NewsHeaderLayout target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is missing or the view has another
    // type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.news_detail_webview, "field 'mWebView'", X5WebView.class);
    target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_news_comment_title, "field 'commentTitleLayout'", LinearLayout.class);
    target.newsTitleLayout = Utils.findRequiredViewAsType(source, R.id.news_title_ll, "field 'newsTitleLayout'", LinearLayout.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.news_title_tv, "field 'newsTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.news_child_item_date, "field 'mDate'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.news_child_item_count, "field 'mCount'", TextView.class);
    target.mCountIcon = Utils.findRequiredView(source, R.id.news_child_item_count_icon, "field 'mCountIcon'");
    target.mTag = Utils.findRequiredViewAsType(source, R.id.news_child_item_tag, "field 'mTag'", AwesomeTextView.class);
    target.mSourceIcon = Utils.findRequiredViewAsType(source, R.id.news_child_item_source_icon, "field 'mSourceIcon'", SimpleDraweeView.class);
    target.mSourceText = Utils.findRequiredViewAsType(source, R.id.news_child_item_source_text, "field 'mSourceText'", TextView.class);
    target.news_audio_ll = Utils.findRequiredViewAsType(source, R.id.news_audio_ll, "field 'news_audio_ll'", LinearLayout.class);
    // The play icon is both a field and a click target, so it is looked up once with a description
    // naming both, then cast for the field.
    view = Utils.findRequiredView(source, R.id.news_audio_play_iv, "field 'news_audio_play_iv' and method 'play'");
    target.news_audio_play_iv = Utils.castView(view, R.id.news_audio_play_iv, "field 'news_audio_play_iv'", ImageView.class);
    view2131297693 = view;
    // The debouncing listener ignores rapid repeat clicks and otherwise calls play on the layout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    target.news_audio_seekbar = Utils.findRequiredViewAsType(source, R.id.news_audio_seekbar, "field 'news_audio_seekbar'", SeekBar.class);
    target.newsVideoLayout = Utils.findRequiredViewAsType(source, R.id.news_video_ll, "field 'newsVideoLayout'", RelativeLayout.class);
    target.newsVideoImg = Utils.findRequiredViewAsType(source, R.id.news_video_iv, "field 'newsVideoImg'", SimpleDraweeView.class);
    target.aboutNewsLayout = Utils.findRequiredViewAsType(source, R.id.news_about_ll, "field 'aboutNewsLayout'", LinearLayout.class);
    target.aboutNewsContair = Utils.findRequiredViewAsType(source, R.id.news_about_contair, "field 'aboutNewsContair'", LinearLayout.class);
    // The video button has no field; the view is kept in its own member only for unbind.
    view = Utils.findRequiredView(source, R.id.news_video_btn_iv, "method 'videoPlay'");
    view2131297725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.news_share_temp_pp_btn, "method 'shareToFriend'");
    view2131297720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.news_share_temp_ppq_btn, "method 'shareToFriendCircle'");
    view2131297721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToFriendCircle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsHeaderLayout target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the layout's references to its child views.
    target.mWebView = null;
    target.commentTitleLayout = null;
    target.newsTitleLayout = null;
    target.newsTitle = null;
    target.mDate = null;
    target.mCount = null;
    target.mCountIcon = null;
    target.mTag = null;
    target.mSourceIcon = null;
    target.mSourceText = null;
    target.news_audio_ll = null;
    target.news_audio_play_iv = null;
    target.news_audio_seekbar = null;
    target.newsVideoLayout = null;
    target.newsVideoImg = null;
    target.aboutNewsLayout = null;
    target.aboutNewsContair = null;

    // Removing the listeners stops the detached views from calling into the layout.
    view2131297693.setOnClickListener(null);
    view2131297693 = null;
    view2131297725.setOnClickListener(null);
    view2131297725 = null;
    view2131297720.setOnClickListener(null);
    view2131297720 = null;
    view2131297721.setOnClickListener(null);
    view2131297721 = null;
  }
}
