package com.evmetro.znj.main.ui.fragment;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;

/**
 * A tab of the main screen.
 */
public class CommunityFragment extends BaseFragment {

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }
}
