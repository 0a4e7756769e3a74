/*
 * Tests that choosing ID authentication on KindsOfAuthActivity branches on the user's remaining
 * tries. With tries left, it starts FaceIdentifyActivity with key_auth_type 1. After the test sets
 * the tries entry in SettingsApi state to 0, the same tap starts AuthenticationResultActivity with
 * error code 11002.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.content.Intent;

import com.evmetro.backend.SettingsApi;
import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evmetro.znj.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the way of real-name authentication. */
@RunWith(RobolectricTestRunner.class)
public class KindsOfAuthActivityTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule(1);

    @Test
    public void idWithTriesLeftOpensTheIdentificationElseTheNoTriesResult() throws Exception {
        // as NavigationUtil.realNameAuthentication sends it
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), KindsOfAuthActivity.class.getName())
                .putExtra("key_from_refund", false);
        KindsOfAuthActivity activity = Robolectric.buildActivity(KindsOfAuthActivity.class, intent).setup().get();

        activity.findViewById(R.id.auth_id).performClick();
        // The idle comes before the started intent is read, so the tap's answer has arrived.
        idle(1500);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaceIdentifyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("key_auth_type", 0));

        // Setting the entry keyed "1/1" to 0 is enough to send the next tap to the no-tries
        // result.
        SettingsApi.state(rule.backend().store).tries.put("1/1", 0);
        activity.findViewById(R.id.auth_id).performClick();
        idle(1500);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthenticationResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(11002, started.getIntExtra("key_error_code", 0));
    }
}
