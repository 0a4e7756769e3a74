package com.evmetro.znj.main.ui.fragment;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;

/**
 * A tab of the main screen.
 */
public class BroadcastFragment extends BaseFragment {

    public static BroadcastFragment newInstance() {
        return new BroadcastFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_broadcast;
    }
}
