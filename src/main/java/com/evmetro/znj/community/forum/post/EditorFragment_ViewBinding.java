/*
 * Connects EditorFragment's bound fields and click handlers to views in its inflated layout. The
 * constructor looks up each required view, casts it into the matching fragment field where there
 * is one, and attaches a DebouncingOnClickListener that calls the fragment's handler method.
 * unbind undoes this: it nulls the fragment fields and detaches every listener, and a second call
 * throws.
 */
package com.evmetro.znj.community.forum.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

import org.wordpress.android.editor.EditorWebViewAbstract;

public class EditorFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used there as the already-unbound guard.
     */
    private EditorFragment target;

    /**
     * Each of these fields keeps one clicked view so that unbind can remove its listener.
     */
    private android.view.View view2131296508;
    private android.view.View view2131296509;
    private android.view.View view2131296908;
    private android.view.View view2131296905;
    private android.view.View view2131296906;
    private android.view.View view2131296907;

    @UiThread
    public EditorFragment_ViewBinding(final EditorFragment target, android.view.View source) {
        this.target = target;

        View view;
        // A missing view, or one of the wrong type, fails with a message that names the field.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", EditorWebViewAbstract.class);
        target.mFormatButtonContainer = Utils.findRequiredViewAsType(source, R.id.format_bar_button, "field 'mFormatButtonContainer'", LinearLayout.class);
        target.mEmojiContainer = Utils.findRequiredViewAsType(source, R.id.emoji_container, "field 'mEmojiContainer'", FrameLayout.class);
        target.mForumName = Utils.findRequiredViewAsType(source, R.id.forum_name, "field 'mForumName'", TextView.class);
        // The anonymous checkbox is both a field and a click target, so it is looked up once, then
        // cast and given its listener.
        view = Utils.findRequiredView(source, R.id.cbx_anonymous, "field 'mAnonymousCheckBox' and method 'onAnonymousClick'");
        target.mAnonymousCheckBox = Utils.castView(view, R.id.cbx_anonymous, "field 'mAnonymousCheckBox'", TextImageView.class);
        view2131296508 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onAnonymousClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cbx_placed_top, "field 'mPlacedTopCheckBox' and method 'onPlacedTopClick'");
        target.mPlacedTopCheckBox = Utils.castView(view, R.id.cbx_placed_top, "field 'mPlacedTopCheckBox'", TextImageView.class);
        view2131296509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onPlacedTopClick();
            }
        });
        // The media, emoji, goods and keyboard buttons have only click handlers, and no fragment
        // field holds them.
        view = Utils.findRequiredView(source, R.id.format_bar_button_media, "method 'onMediaClick'");
        view2131296908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onMediaClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.format_bar_button_emoji, "method 'onEmojiClick'");
        view2131296905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onEmojiClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.format_bar_button_goods, "method 'onGoodsClick'");
        view2131296906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onGoodsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.format_bar_button_keyboard, "method 'onKeyBoardClick'");
        view2131296907 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onKeyBoardClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        EditorFragment target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, EditorFragment's null checks on mWebView and
        // mFormatButtonContainer take their early-return paths.
        target.mWebView = null;
        target.mFormatButtonContainer = null;
        target.mEmojiContainer = null;
        target.mForumName = null;
        target.mAnonymousCheckBox = null;
        target.mPlacedTopCheckBox = null;

        // Detaching each listener stops clicks from calling into the fragment after unbind.
        view2131296508.setOnClickListener(null);
        view2131296508 = null;
        view2131296509.setOnClickListener(null);
        view2131296509 = null;
        view2131296908.setOnClickListener(null);
        view2131296908 = null;
        view2131296905.setOnClickListener(null);
        view2131296905 = null;
        view2131296906.setOnClickListener(null);
        view2131296906 = null;
        view2131296907.setOnClickListener(null);
        view2131296907 = null;
    }
}
