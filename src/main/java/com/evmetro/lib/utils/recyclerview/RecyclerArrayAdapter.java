package com.evmetro.lib.utils.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items (T), with an optional header row (H) before them
 * and an optional footer row (F) after them; a row shows while its value is not null. Positions
 * are adapter positions: with a header, item 0 is at position 1. Changing the data notifies the
 * RecyclerView.
 */
public abstract class RecyclerArrayAdapter<VH extends RecyclerView.ViewHolder, T, H, F>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The header row's view type; a subclass that overrides getItemViewType returns it for the
     * header.
     */
    protected static final int VIEW_TYPE_HEADER = -2;
    private static final int VIEW_TYPE_FOOTER = -3;

    private final List<T> mObjects = new ArrayList<>();
    private H mHeader;
    private F mFooter;

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(VH holder, int position);

    protected VH onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return emptyHolder(parent);
    }

    protected void onBindHeaderViewHolder(VH holder, int position) {
    }

    protected VH onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return emptyHolder(parent);
    }

    protected void onBindFooterViewHolder(VH holder, int position) {
    }

    @SuppressWarnings("unchecked")
    private VH emptyHolder(ViewGroup parent) {
        return (VH) new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public int getItemCount() {
        return headerCount() + mObjects.size() + (mFooter != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return VIEW_TYPE_HEADER;
        }
        if (isFooter(position)) {
            return VIEW_TYPE_FOOTER;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, viewType);
        }
        if (viewType == VIEW_TYPE_FOOTER) {
            return onCreateFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            onBindHeaderViewHolder((VH) holder, position);
        } else if (isFooter(position)) {
            onBindFooterViewHolder((VH) holder, position);
        } else {
            onBindItemViewHolder((VH) holder, position);
        }
    }

    private int headerCount() {
        return mHeader != null ? 1 : 0;
    }

    private boolean isHeader(int position) {
        return mHeader != null && position == 0;
    }

    private boolean isFooter(int position) {
        return mFooter != null && position == getItemCount() - 1;
    }

    /**
     * The item at an adapter position.
     */
    public T getItem(int position) {
        return mObjects.get(position - headerCount());
    }

    public List<T> getAll() {
        return mObjects;
    }

    /**
     * Replaces the items with the given ones; null clears them.
     */
    public void addAll(List<T> items) {
        mObjects.clear();
        appendAll(items);
    }

    /**
     * Adds the given items after the present ones.
     */
    public void appendAll(List<T> items) {
        if (items != null) {
            mObjects.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void remove(T item) {
        mObjects.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public H getHeader() {
        return mHeader;
    }

    public void setHeader(H header) {
        mHeader = header;
        notifyDataSetChanged();
    }

    public void setFooter(F footer) {
        mFooter = footer;
        notifyDataSetChanged();
    }
}
