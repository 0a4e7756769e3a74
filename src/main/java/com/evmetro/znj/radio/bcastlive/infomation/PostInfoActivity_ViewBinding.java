/*
 * Binds a PostInfoActivity to its layout: the constructor finds the image, title, description and
 * close views by id, stores them in the activity's fields, and wires a debounced listener on the
 * close button that calls onViewFinishClick. The close view is also kept here, so unbind can
 * remove its listener after clearing the activity's fields. unbind may be called only once.
 */
package com.evmetro.znj.radio.bcastlive.infomation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class PostInfoActivity_ViewBinding implements Unbinder {
    private PostInfoActivity target;

    private View mIvCloseView;

    @UiThread
    public PostInfoActivity_ViewBinding(PostInfoActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set before
        // this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostInfoActivity_ViewBinding(final PostInfoActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException if the id is missing or the view is
        // not of the given type.
        target.mItemFmImage = Utils.findRequiredViewAsType(source, R.id.item_fm_image, "field 'mItemFmImage'", SimpleDraweeView.class);
        target.mTvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'mTvInfoTitle'", TextView.class);
        target.mTvInfoDes = Utils.findRequiredViewAsType(source, R.id.tv_info_des, "field 'mTvInfoDes'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewFinishClick'");

        // The close view serves both a field and a click handler, so it is found once and cast
        // here.
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        mIvCloseView = view;
        // Repeat taps that come too quickly are dropped, so finish is not triggered twice by one
        // fast double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewFinishClick();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing the target before the fields makes a second unbind throw instead of running
        // twice.
        PostInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemFmImage = null;
        target.mTvInfoTitle = null;
        target.mTvInfoDes = null;
        target.mIvClose = null;

        // Removing the listener drops the close view's link back to the activity through the
        // anonymous class.
        mIvCloseView.setOnClickListener(null);
        mIvCloseView = null;
    }
}
