/*
 * Reports row clicks of a RecyclerView together with the row's adapter position. addTo registers a
 * child-attach listener, so every row attached from then on gets one shared click listener. That
 * listener looks up the clicked view's holder and passes its adapter position to the listener set
 * through setOnItemClickListener. It does nothing while none is set.
 */
package com.evmetro.lib.utils.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reports clicks on a RecyclerView's rows, with the row's adapter position:
 * ItemClickSupport.addTo(recyclerView).setOnItemClickListener(listener).
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position is read when the click happens, so it follows the adapter's order
                // at that moment rather than at attach time.
                int position = mRecyclerView.getChildViewHolder(v).getAdapterPosition();
                mOnItemClickListener.onItemClicked(mRecyclerView, position, v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Rows already attached before this call get no click listener from it.
        recyclerView.addOnChildAttachStateChangeListener(new ClickOnAttach());
    }

    /**
     * Gives each row the click listener as it is attached.
     */
    private class ClickOnAttach implements RecyclerView.OnChildAttachStateChangeListener {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            view.setOnClickListener(mOnClickListener);
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }
}
