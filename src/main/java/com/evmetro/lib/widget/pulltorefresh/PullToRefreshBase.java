package com.evmetro.lib.widget.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A view that holds a refreshable view (T) and reports pulls on it: pulling down at the top
 * (through a SwipeRefreshLayout) asks for a refresh, and reaching the end asks for more when the
 * mode is BOTH, the default. onRefreshComplete ends either one.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public enum Mode {
        PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private OnRefreshListener2<T> mListener;
    private Mode mMode = Mode.BOTH;
    private boolean mPullingUp;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshableView = createRefreshableView(context);
        // SwipeRefreshLayout tells its own listener only when its spinner animation ends, which
        // takes the view being drawn; the pull is told as soon as a released drag starts the
        // spinner instead. The refreshable view passes its drags on as nested scrolls.
        mSwipeRefreshLayout = new SwipeRefreshLayout(context) {
            @Override
            public void onStopNestedScroll(View target) {
                boolean wasRefreshing = isRefreshing();
                super.onStopNestedScroll(target);
                if (!wasRefreshing && isRefreshing() && mListener != null) {
                    mListener.onPullDownToRefresh(PullToRefreshBase.this);
                }
            }
        };
        mSwipeRefreshLayout.addView(mRefreshableView,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mSwipeRefreshLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    protected abstract T createRefreshableView(Context context);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /**
     * Ends the pull in progress: hides the refresh spinner and lets the end ask for more again.
     */
    public void onRefreshComplete() {
        mSwipeRefreshLayout.setRefreshing(false);
        mPullingUp = false;
    }

    /**
     * Called by the subclass when the refreshable view reaches its end; asks for more once until
     * onRefreshComplete.
     */
    protected void onReachedEnd() {
        if (mMode == Mode.BOTH && !mPullingUp && mListener != null) {
            mPullingUp = true;
            mListener.onPullUpToRefresh(this);
        }
    }
}
