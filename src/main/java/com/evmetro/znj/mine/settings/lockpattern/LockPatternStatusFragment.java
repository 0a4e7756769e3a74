/*
 * Shows whether an unlock gesture is set and offers to turn it off or change it. Turning it off
 * opens gesture confirmation with a false flag. The modify button is handed to the host's
 * OnClickListener, which is held only between onAttach and onDetach. onResume redraws the toggle
 * from Util.hasPattern each time the screen comes back.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

public class LockPatternStatusFragment extends BaseFragment {

    @BindView(R.id.toggle_pattern)
    ImageView mToggleButton;
    @BindView(R.id.modify_pattern)
    TextImageView mModifyButton;

    /**
     * This is the host as a click listener. It stays null when the host does not implement
     * View.OnClickListener, and then modify clicks do nothing.
     */
    View.OnClickListener onClickListener;

    public static LockPatternStatusFragment newInstance() {
        return new LockPatternStatusFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof View.OnClickListener) {
            onClickListener = (View.OnClickListener) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The state is re-read on every resume so the toggle matches the stored state after
        // returning from the confirmation screen.
        mToggleButton.setImageResource(Util.hasPattern() ? R.drawable.toggle_on : R.drawable.toggle_off);
    }

    @OnClick(R.id.toggle_pattern)
    public void onCloseLockPattern() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_key_boolean", false);
        NavigationUtil.toConfirmGesturePwd(getContext(), bundle);
    }

    @OnClick(R.id.modify_pattern)
    public void onModifyPatternClick() {
        if (onClickListener != null) {
            onClickListener.onClick(mModifyButton);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onClickListener = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lock_pattern_status;
    }
}
