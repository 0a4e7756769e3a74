/*
 * Connects KindsOfAuthActivity's toolbar field, and links its two option views to
 * authWithAlipayFace and authWithId through debouncing click listeners. By default it searches the
 * decor view. A missing view raises an exception naming the field or method. unbind clears the
 * field and both listeners, and it throws IllegalStateException on a second call.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class KindsOfAuthActivity_ViewBinding implements Unbinder {
    private KindsOfAuthActivity target;
    /**
     * Both option views are kept only so that unbind can detach their listeners.
     */
    private View viewAuthAlipayFace;
    private View viewAuthId;

    @UiThread
    public KindsOfAuthActivity_ViewBinding(KindsOfAuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KindsOfAuthActivity_ViewBinding(final KindsOfAuthActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'mActionbar'");
        target.mActionbar = Utils.castView(view, R.id.toolbar, "field 'mActionbar'", ToolbarActionbar.class);
        view = Utils.findRequiredView(source, R.id.auth_alipay_face, "method 'authWithAlipayFace'");
        viewAuthAlipayFace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.authWithAlipayFace();
            }
        });
        view = Utils.findRequiredView(source, R.id.auth_id, "method 'authWithId'");
        viewAuthId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.authWithId();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        KindsOfAuthActivity target = this.target;
        // target is nulled first, so a repeated unbind fails fast instead of touching cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionbar = null;

        viewAuthAlipayFace.setOnClickListener(null);
        viewAuthAlipayFace = null;
        viewAuthId.setOnClickListener(null);
        viewAuthId = null;
    }
}
