package com.evmetro.znj.mine.settings.authentication.ui;

import android.content.Intent;

import com.evmetro.backend.Backend;
import com.evmetro.backend.SettingsApi;
import com.evmetro.znj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evmetro.znj.TestSupport.idle;
import static com.evmetro.znj.TestSupport.signIn;
import static com.evmetro.znj.TestSupport.startBackend;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the way of real-name authentication. */
@RunWith(RobolectricTestRunner.class)
public class KindsOfAuthActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        signIn(backend, 1);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void idWithTriesLeftOpensTheIdentificationElseTheNoTriesResult() throws Exception {
        // as NavigationUtil.realNameAuthentication sends it
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), KindsOfAuthActivity.class.getName())
                .putExtra("key_from_refund", false);
        KindsOfAuthActivity activity = Robolectric.buildActivity(KindsOfAuthActivity.class, intent).setup().get();

        activity.findViewById(R.id.auth_id).performClick();
        idle(1500);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaceIdentifyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("key_auth_type", 0));

        SettingsApi.state(backend.store).tries.put("1/1", 0);
        activity.findViewById(R.id.auth_id).performClick();
        idle(1500);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthenticationResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(11002, started.getIntExtra("key_error_code", 0));
    }
}
