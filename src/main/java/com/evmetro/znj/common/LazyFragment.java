package com.evmetro.znj.common;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * A fragment that loads its data (fetchData) only when it is first visible: at once when it is
 * shown on its own, or when a ViewPager first makes it the current page.
 */
public abstract class LazyFragment<T> extends BaseFragment<T> {

    private boolean isViewInitiated;
    private boolean isDataInitiated;

    public abstract void fetchData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewInitiated = false;
        isDataInitiated = false;
    }

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    /**
     * Loads when the view exists and the fragment is visible, once, or again when forceUpdate.
     */
    public boolean prepareFetchData(boolean forceUpdate) {
        if (getUserVisibleHint() && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            fetchData();
            isDataInitiated = true;
            return true;
        }
        return false;
    }
}
