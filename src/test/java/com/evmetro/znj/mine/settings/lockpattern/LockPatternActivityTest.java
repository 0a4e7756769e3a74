/*
 * Drives the gesture-lock settings screen under Robolectric with a stored pattern flag, and checks
 * which screen each control starts. The single test must run in order: the status toggle first,
 * then the modify entry that swaps the container's fragment, then the two options inside that
 * fragment.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.evmetro.znj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evmetro.znj.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gesture-lock settings host with its status and modify-option fragments. */
@RunWith(RobolectricTestRunner.class)
public class LockPatternActivityTest {

    @Test
    public void statusTogglesToConfirmAndModifyOffersConfirmAndSet() throws Exception {
        // as the set-pattern screen stores it
        RuntimeEnvironment.getApplication().getSharedPreferences("lock_pattern", Context.MODE_PRIVATE)
                .edit().putBoolean("has_pattern", true).commit();
        // The flag is committed before setup, so the first layout already shows the pattern as
        // set. The toggle_on drawable checked next proves this.
        LockPatternActivity activity = Robolectric.buildActivity(LockPatternActivity.class).setup().get();
        ImageView toggle = activity.findViewById(R.id.toggle_pattern);
        assertEquals(R.drawable.toggle_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        // Turning the lock off with a pattern set goes through confirmation, with the boolean
        // extra set to false. hasExtra is checked first because getBooleanExtra's default of true
        // would otherwise hide a missing extra behind a vaguer failure.
        toggle.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evmetro.znj.action.ConfirmGesturePattern", started.getAction());
        assertTrue(started.hasExtra("intent_key_boolean"));
        assertFalse(started.getBooleanExtra("intent_key_boolean", true));

        idle(0);
        // The modify control replaces the status fragment in lock_pattern_container. The idle
        // after the click runs the pending transaction before the lookup.
        activity.findViewById(R.id.modify_pattern).performClick();
        idle(0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.lock_pattern_container)
                instanceof LockPatternMofifyOptionFragment);
        activity.findViewById(R.id.modify_pattern_remember_password).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evmetro.znj.action.ConfirmGesturePattern", started.getAction());
        // The remembered-password option starts the same confirm action as turning the lock off,
        // but with no extras at all, which is what tells the two cases apart.
        assertNull(started.getExtras());
        idle(0);
        activity.findViewById(R.id.modify_pattern_forget_password).performClick();
        // The forgotten-password option skips confirmation and goes straight to the set-pattern
        // action.
        assertEquals("com.evmetro.znj.action.SetGesturePattern", shadowOf(activity).getNextStartedActivity().getAction());
        idle(0); // lets the clicks' debouncing end
    }
}
