package com.evmetro.znj.main.ui.fragment;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;

/**
 * A tab of the main screen.
 */
public class UserInfoFragment extends BaseFragment {

    public static UserInfoFragment newInstance() {
        return new UserInfoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }
}
