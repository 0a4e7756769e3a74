/*
 * Connects a NewsDetailActivity to the views of its layout and sends taps on six controls to the
 * activity's viewClick method. The constructor looks up each view by id under a root view and
 * stores the typed result in the activity's fields. For each clickable control it also installs a
 * DebouncingOnClickListener that forwards to target.viewClick, and keeps that view in a field of
 * its own. unbind may run only once: it nulls the activity's view fields and detaches the six
 * listeners.
 */
package com.evmetro.znj.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.widget.BadgeView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; it becomes null after unbind, which is how a
     * second unbind is detected.
     */
    private NewsDetailActivity target;

    /**
     * Each of these six fields keeps a view that got a click listener, so unbind can detach it
     * even though the activity's own field is cleared first. Four of them have no matching
     * activity field at all.
     */
    private View view2131297268;
    private View view2131297269;
    private View view2131298649;
    private View view2131296971;
    private View view2131298650;
    private View view2131296970;

    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        // Searches from the window's decor view, so every id below must exist somewhere in the
        // activity's content; a missing one makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup both finds the id and checks the view's class; the quoted text is used only
        // in the error message when the view is absent or of the wrong type.
        target.toolbarActionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarActionbar'", ToolbarActionbar.class);
        target.commentGroupView = Utils.findRequiredViewAsType(source, R.id.layout_comment_groupview, "field 'commentGroupView'", LinearLayout.class);
        target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_news_comment, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
        target.commentBoxLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment_box, "field 'commentBoxLayout'", LinearLayout.class);
        target.commentEditLayout = Utils.findRequiredViewAsType(source, R.id.layout_comment_edit, "field 'commentEditLayout'", LinearLayout.class);
        target.commentContentEdit = Utils.findRequiredViewAsType(source, R.id.edit_comment_content, "field 'commentContentEdit'", EditText.class);
        target.commentNumBv = Utils.findRequiredViewAsType(source, R.id.comment_num_point_bv, "field 'commentNumBv'", BadgeView.class);
        // This view is found once and then cast because it serves both as a field and as a click
        // source; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.iv_news_comment_face_btn, "field 'faceIv' and method 'viewClick'");
        target.faceIv = Utils.castView(view, R.id.iv_news_comment_face_btn, "field 'faceIv'", ImageView.class);
        view2131297268 = view;
        // The debouncing listener filters rapid repeated taps before viewClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_news_comment_keyword_btn, "field 'keywordIv' and method 'viewClick'");
        target.keywordIv = Utils.castView(view, R.id.iv_news_comment_keyword_btn, "field 'keywordIv'", ImageView.class);
        view2131297269 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.faceContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'faceContainer'", FrameLayout.class);
        // These four controls have no field in the activity; they are looked up only to attach the
        // shared viewClick handler, which must tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.tv_comment_btn, "method 'viewClick'");
        view2131298649 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frame_share_btn, "method 'viewClick'");
        view2131296971 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comment_send, "method 'viewClick'");
        view2131298650 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frame_pl_icon, "method 'viewClick'");
        view2131296970 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is nulled, so the activity's fields can still be
        // cleared below.
        NewsDetailActivity target = this.target;
        // A second unbind fails with an exception instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these lets the activity drop its references to the view tree.
        target.toolbarActionbar = null;
        target.commentGroupView = null;
        target.mPullToRefreshRecyclerView = null;
        target.commentBoxLayout = null;
        target.commentEditLayout = null;
        target.commentContentEdit = null;
        target.commentNumBv = null;
        target.faceIv = null;
        target.keywordIv = null;
        target.faceContainer = null;

        // Each listener is removed before its view reference is dropped, because every anonymous
        // listener holds the activity through target.
        view2131297268.setOnClickListener(null);
        view2131297268 = null;
        view2131297269.setOnClickListener(null);
        view2131297269 = null;
        view2131298649.setOnClickListener(null);
        view2131298649 = null;
        view2131296971.setOnClickListener(null);
        view2131296971 = null;
        view2131298650.setOnClickListener(null);
        view2131298650 = null;
        view2131296970.setOnClickListener(null);
        view2131296970 = null;
    }
}
