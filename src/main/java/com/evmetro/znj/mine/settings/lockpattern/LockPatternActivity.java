/*
 * Hosts the gesture-lock settings in one fragment container. The status fragment is shown first
 * and is replaced by the modify-options fragment when onClick fires.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.os.Bundle;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * The gesture-lock settings: shows LockPatternStatusFragment, and swaps in the modify options
 * when its modify row is clicked.
 */
public class LockPatternActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle(R.string.settings_gesture_lock);
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the fragment already in the container, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.lock_pattern_container, LockPatternStatusFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Any clicked view triggers the swap, since v is not checked. replace drops the status
        // fragment, and with no back stack entry, Back leaves the activity rather than returning
        // to the status.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lock_pattern_container, LockPatternMofifyOptionFragment.newInstance())
                .commit();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_lock_pattern);
    }
}
