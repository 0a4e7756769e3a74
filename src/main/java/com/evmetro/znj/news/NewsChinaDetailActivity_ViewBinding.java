/*
 * Connects NewsChinaDetailActivity's toolbar, web view and share bar fields to views found in its
 * layout, and routes taps on the two share buttons to its shareToFriend and shareToFriendCircle
 * methods. The constructor fills the fields and listeners, and unbind reverses all of it. unbind
 * may run only once.
 */
package com.evmetro.znj.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.html5.widget.X5WebView;

public class NewsChinaDetailActivity_ViewBinding implements Unbinder {
    private NewsChinaDetailActivity target;

    private View view2131297720;
    private View view2131297721;

    @UiThread
    public NewsChinaDetailActivity_ViewBinding(NewsChinaDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsChinaDetailActivity_ViewBinding(final NewsChinaDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if a view is absent or of the wrong class, so a layout
        // change fails here rather than later with a null field.
        target.toolbarActionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarActionbar'", ToolbarActionbar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.news_detail_webview, "field 'mWebView'", X5WebView.class);
        target.newsShareLayout = Utils.findRequiredViewAsType(source, R.id.news_share_temp_ll, "field 'newsShareLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.news_share_temp_pp_btn, "method 'shareToFriend'");
        // The button is kept so unbind can detach its listener.
        view2131297720 = view;
        // The debouncing listener drops taps that arrive in quick succession, so a double tap
        // shares only once.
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
        NewsChinaDetailActivity target = this.target;
        // Clearing target first makes a second unbind fail fast instead of touching views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarActionbar = null;
        target.mWebView = null;
        target.newsShareLayout = null;

        view2131297720.setOnClickListener(null);
        view2131297720 = null;
        view2131297721.setOnClickListener(null);
        view2131297721 = null;
    }
}
