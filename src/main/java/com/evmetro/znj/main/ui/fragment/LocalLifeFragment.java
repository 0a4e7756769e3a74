package com.evmetro.znj.main.ui.fragment;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;

/**
 * A tab of the main screen.
 */
public class LocalLifeFragment extends BaseFragment {

    public static LocalLifeFragment newInstance() {
        return new LocalLifeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_life;
    }
}
