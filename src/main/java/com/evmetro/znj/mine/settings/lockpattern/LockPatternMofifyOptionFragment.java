/*
 * Offers two ways to change the unlock gesture. The remember-password row calls
 * NavigationUtil.toConfirmGesturePwd with no extras, and the forgot-password row calls
 * NavigationUtil.toSetLockPattern.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.util.NavigationUtil;

public class LockPatternMofifyOptionFragment extends BaseFragment {

    public static LockPatternMofifyOptionFragment newInstance() {
        return new LockPatternMofifyOptionFragment();
    }

    @OnClick(R.id.modify_pattern_remember_password)
    public void onClickRememberPwd() {
        // A null bundle carries no extras, unlike the status screen's call, which passes a flag.
        NavigationUtil.toConfirmGesturePwd(getContext(), null);
    }

    @OnClick(R.id.modify_pattern_forget_password)
    public void onClickForgetUnLockPwd() {
        NavigationUtil.toSetLockPattern(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lock_pattern_modify_options;
    }

}
