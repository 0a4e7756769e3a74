/*
 * The broadcast tab: a fragment whose layout holds a container, and the live fragment is added
 * into it as a child.
 */
package com.evmetro.znj.main.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.radio.bcastlive.BroadCastLiveFragment;

/**
 * The broadcast tab: the live page of the station the server lists first.
 */
public class BroadcastFragment extends BaseFragment {

    public static BroadcastFragment newInstance() {
        return new BroadcastFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_broadcast;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on a first creation; after a restore the child fragment manager brings back the
        // earlier child, and adding again would put a second copy in the container.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.broadcast_container, BroadCastLiveFragment.newInstance())
                    .commit();
        }
    }
}
