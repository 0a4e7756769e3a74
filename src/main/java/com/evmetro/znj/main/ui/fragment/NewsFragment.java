package com.evmetro.znj.main.ui.fragment;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;

/**
 * A tab of the main screen.
 */
public class NewsFragment extends BaseFragment {

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    /**
     * Shows the page of the main screen's categoryId; false while that category is not (yet) shown.
     */
    public boolean jumpToCategory() {
        return false;
    }
}
