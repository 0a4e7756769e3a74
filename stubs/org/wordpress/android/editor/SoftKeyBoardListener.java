// Stand-in for SoftKeyBoardListener of the WordPress Android editor library, which is not served
// from a registry. It does the same work: it tells keyboard shows and hides from the window's
// visible frame.
package org.wordpress.android.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the visible frame of an Activity's window: when it shrinks by more than MIN_CHANGE
 * pixels the soft keyboard came up, when it grows by as much the keyboard went away. The height
 * given is the change.
 */
public class SoftKeyBoardListener {

    /** Told when the soft keyboard shows or hides. */
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private static final int MIN_CHANGE = 200;

    private final View rootView;
    private final Rect frame = new Rect();
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            rootView.getWindowVisibleDisplayFrame(frame);
            int height = frame.height();
            if (visibleHeight == 0) {
                visibleHeight = height;
            } else if (visibleHeight - height > MIN_CHANGE) {
                listener.keyBoardShow(visibleHeight - height);
                visibleHeight = height;
            } else if (height - visibleHeight > MIN_CHANGE) {
                listener.keyBoardHide(height - visibleHeight);
                visibleHeight = height;
            }
        }
    };

    public SoftKeyBoardListener(Context context) {
        rootView = ((Activity) context).getWindow().getDecorView();
    }

    public void addKeyborardListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void removeKeyboardListener() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
}
