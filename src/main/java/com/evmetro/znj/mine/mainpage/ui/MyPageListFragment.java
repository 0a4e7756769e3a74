/*
 * Base class for the home page's list tabs. Subclasses supply textOf, which turns an item into its
 * line, and reportCount, which passes the item count to the tab holding the list. setData converts
 * the items to strings once, stores them in mTexts, refreshes the adapter and reports the count;
 * the adapter only binds those stored strings. The adapter and texts belong to the fragment, not
 * to its view, so data given before the view exists is shown once onViewCreated attaches the
 * adapter.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of a user's posts or replies on the home page, one line per item. setData shows the items
 * and reports their number (reportCount) to the tab that holds the list.
 */
public abstract class MyPageListFragment<T> extends BaseFragment<MainPageContract.Presenter> {

    /**
     * Set through setPresenter. Subclasses that load data in onViewCreated need it to be set
     * before the view is made.
     */
    protected MainPageContract.Presenter mPresenter;
    /**
     * Holds one display line per item from the last setData; it is replaced whole on each call.
     */
    private final List<String> mTexts = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_page_list, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mTexts.get(position));
        }

        @Override
        public int getItemCount() {
            return mTexts.size();
        }
    };

    /** The line shown for the item. */
    protected abstract String textOf(T item);

    /**
     * Called after every setData with the number of items, which is 0 for an empty list.
     */
    protected abstract void reportCount(int count);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_page_list;
    }

    @Override
    public void setPresenter(MainPageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.my_page_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The same adapter is attached again whenever the view is recreated, so rows already
        // loaded are shown without reloading.
        recyclerView.setAdapter(mAdapter);
    }

    public void setData(List<T> items) {
        // Clearing first means each call replaces the old rows instead of adding to them.
        mTexts.clear();
        for (T item : items) {
            mTexts.add(textOf(item));
        }
        mAdapter.notifyDataSetChanged();
        // The count is taken from the input list, which always equals the number of rows just
        // built.
        reportCount(items.size());
    }
}
