package com.evmetro.lib.widget.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-to-refresh around a RecyclerView. The end is reached when the list, scrolled down from its
 * top, shows the bottom of its last row, or when the user drags a list that fits wholly on screen.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && showsLastRow(recyclerView)
                        && !recyclerView.canScrollVertically(-1)) {
                    onReachedEnd();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (showsLastRow(recyclerView) && recyclerView.canScrollVertically(-1)) {
                    onReachedEnd();
                }
            }
        });
    }

    @Override
    protected RecyclerView createRefreshableView(Context context) {
        return new RecyclerView(context);
    }

    /**
     * Whether the list's last row is laid out with its bottom on screen.
     */
    private static boolean showsLastRow(RecyclerView recyclerView) {
        View last = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        return last != null
                && recyclerView.getChildAdapterPosition(last)
                        == recyclerView.getAdapter().getItemCount() - 1
                && last.getBottom() <= recyclerView.getHeight() - recyclerView.getPaddingBottom();
    }
}
