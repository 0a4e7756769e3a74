package com.evmetro.znj.common;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

/**
 * A fragment showing a pull-to-refresh list (mAdapter) with an empty view. Like any LazyFragment
 * it loads its data (fetchData) when it is first visible. A subclass that is an
 * ItemClickSupport.OnItemClickListener hears its row clicks.
 */
public abstract class BaseRecyclerViewFragment<T> extends LazyFragment<T>
        implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    protected RecyclerArrayAdapter mAdapter;
    /**
     * Set by a subclass shown on its own rather than as a ViewPager page; loading follows
     * getUserVisibleHint(), which is already true for such a fragment.
     */
    protected boolean isVisibleToUser;

    private PullToRefreshRecyclerView mPullToRefresh;
    private View mEmptyView;

    protected abstract RecyclerArrayAdapter createListAdapter();

    /**
     * The list's divider; none by default.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPullToRefresh = view.findViewById(R.id.pull_refresh_recycler);
        mEmptyView = view.findViewById(R.id.empty_view);
        mPullToRefresh.setOnRefreshListener(this);
        RecyclerView recyclerView = mPullToRefresh.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        mAdapter = createListAdapter();
        recyclerView.setAdapter(mAdapter);
        if (this instanceof ItemClickSupport.OnItemClickListener) {
            ItemClickSupport.addTo(recyclerView).setOnItemClickListener((ItemClickSupport.OnItemClickListener) this);
        }
    }

    /**
     * Ends the pull in progress.
     */
    @Override
    public void hideLoading() {
        mPullToRefresh.onRefreshComplete();
    }

    public void showContentOrEmptyView() {
        mPullToRefresh.onRefreshComplete();
        showEmptyView();
    }

    /**
     * Shows the empty view over the list while the list has no rows.
     */
    public void showEmptyView() {
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
