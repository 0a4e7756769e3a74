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
 * A fragment showing a pull-to-refresh list (mAdapter) with an empty view. It loads its data
 * (fetchData) once it has a view and is visible to the user (isVisibleToUser: set when a
 * ViewPager makes it the current page), checked when resumed and when made visible. A subclass
 * that is an ItemClickSupport.OnItemClickListener hears its row clicks.
 */
public abstract class BaseRecyclerViewFragment<T> extends BaseFragment<T>
        implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    protected RecyclerArrayAdapter mAdapter;
    protected boolean isVisibleToUser;

    private PullToRefreshRecyclerView mPullToRefresh;
    private View mEmptyView;
    private boolean isViewInitiated;
    private boolean isDataInitiated;

    protected abstract RecyclerArrayAdapter createListAdapter();

    public abstract void fetchData();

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

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        prepareFetchData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewInitiated = false;
        isDataInitiated = false;
    }

    /**
     * Loads when the view exists and the fragment is visible, once, or again when forceUpdate.
     */
    public void prepareFetchData(boolean forceUpdate) {
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            isDataInitiated = true;
            fetchData();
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
